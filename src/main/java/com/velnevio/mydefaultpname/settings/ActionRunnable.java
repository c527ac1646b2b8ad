package com.velnevio.mydefaultpname.settings;

/**
 * The settings screen's answers to app events, on its thread: 0 the account changed (the list is
 * built again), 1 the account was refetched (the progress dialog closes, the list is built again),
 * 2 the connection test starts, 3 it has run (its result shows).
 */
final class ActionRunnable implements Runnable {
    private final SettingsActivity activity;
    private final int kind;

    ActionRunnable(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0, 1 or 2 shows the connection test's result.
        switch (kind) {
            case 0:
                activity.loadList();
                break;
            case 1:
                // The dialog may not exist, so it is dismissed only when set.
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                activity.loadList();
                break;
            case 2:
                activity.startConnectionTest();
                break;
            default:
                activity.refreshNetworkStatus();
                activity.showConnectionTestResult();
        }
    }
}
