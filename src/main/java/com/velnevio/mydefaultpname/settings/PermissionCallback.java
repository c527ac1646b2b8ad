package com.velnevio.mydefaultpname.settings;

/**
 * Run once the calendar permissions are granted: saves the chosen calendar option.
 */
final class PermissionCallback implements Runnable {
    private final SettingsActivity activity;
    private final int which;

    PermissionCallback(SettingsActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void run() {
        // which is the choice made before the permission request, kept until the grant.
        SettingsActivity.saveCalendarOption(activity, which);
    }
}
