/*
 * Handles a click in the settings screen's account deletion dialogs. The kind fixed at
 * construction picks the action, and the same action runs whichever button is pressed. Kind 0
 * queues the account delete worker with the logged-in account's id, key, event id and client id;
 * any other kind clears the event data and relaunches the app.
 */
package settingslist;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDeleteWorkService;
import com.velnevio.mydefaultpname.account.AccountDetails;

import links.LinkOpener;

/**
 * The settings screen's account deletion dialogs: kind 0 ("Delete") sends the deletion request of
 * the logged-in account; kind 1 (the request was taken) forgets the event and starts the app again.
 */
public class SettingsDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int kind;

    public SettingsDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is gone before the work is queued or the app
        // relaunches.
        dialog.dismiss();
        if (kind == 0) {
            AccountDetails details = EventScribeApplication.getAccountDetails();
            Data input = new Data.Builder().putString("accountID", details.getAccountID())
                    .putString("accountKey", details.getAccountKey()).putString("accountEventID", details.getAccountEventID())
                    .putString("accountClientID", details.getAccountClientID()).build();
            // This is unique work named accountDelete with the KEEP policy: while one request is
            // still queued or running, another tap adds no second request.
            WorkManager.getInstance(activity).enqueueUniqueWork("accountDelete", ExistingWorkPolicy.KEEP,
                    new OneTimeWorkRequest.Builder(AccountDeleteWorkService.class).setInputData(input).build());
        } else {
            EventScribeApplication.clearEventData();
            LinkOpener.relaunch(activity);
        }
    }
}
