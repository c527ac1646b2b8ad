/*
 * Handles a tap in one of the settings dialogs according to kind, and every tap first closes the
 * dialog. Kind 0 passes the chosen index to the activity's calendar handling, and kind 1 turns it
 * into a poster quality that is saved on the account. Any other kind does nothing after closing.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;

import app.database.DatabaseHelper;

/**
 * A settings dialog's choice: 0 the calendar option, 1 the poster size (medium, large, jumbo);
 * 2 closes the connection test's result.
 */
final class OptionClickListener implements DialogInterface.OnClickListener {
    /**
     * Indexed by the choice, so 0 gives "1600" and 2 gives "3200". An index outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] POSTER_QUALITIES = {"1600", "2400", "3200"};
    private final SettingsActivity activity;
    private final int kind;

    OptionClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            SettingsActivity.applyCalendarOption(activity, which);
        } else if (kind == 1) {
            AccountDetails details = EventScribeApplication.getAccountDetails();
            details.setPosterQuality(POSTER_QUALITIES[which]);
            // The account is written to the database at once rather than held for a later save.
            DatabaseHelper.getInstance(activity).saveRecord(details);
        }
    }
}
