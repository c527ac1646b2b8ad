/*
 * Writes a switch's new state as soon as it changes, and kind chooses the record. Kinds 3 and 4
 * change the shared AccountDetails and fall through to the single database save at the end. Kind 2
 * returns early and leaves the follow-up to the account sync. Kind 5 and every other kind change
 * the activity's SettingsInfo and save it through saveSettings.
 */
package com.velnevio.mydefaultpname.settings;

import android.widget.CompoundButton;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;

import app.database.DatabaseHelper;

/**
 * A settings switch. The account's: 2 shares its info (then the account is synced), 3 saves audio
 * files, 4 autoplays audio. The app's: 5 downloads HD slides, 6 uses the cell network for large files.
 */
final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsActivity activity;
    private final int kind;

    ToggleListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean on) {
        AccountDetails details = EventScribeApplication.getAccountDetails();
        switch (kind) {
            case 2:
                details.setAccountShareFlag(on ? "1" : "0");
                SettingsActivity.runAccountSync(activity);
                return;
            case 3:
                details.setSaveAudioFiles(on);
                break;
            case 4:
                details.setAutoPlayAudio(on);
                break;
            case 5:
                activity.settingsInfo.setRetinaSlidesWhenAvailable(on);
                saveSettings();
                return;
            default:
                // Every kind except 2 to 5 lands here. The stored flag is the inverse of the
                // switch, so on gives wifiOnly false.
                activity.settingsInfo.setWifiOnly(!on);
                saveSettings();
                return;
        }
        DatabaseHelper.getInstance(activity).saveRecord(details);
    }

    private void saveSettings() {
        // The store is written first, then the same object goes to the application, so the
        // in-memory settings match what was saved.
        activity.settingsStore.save(activity.settingsInfo);
        EventScribeApplication.setSettingsInfo(activity.settingsInfo);
    }
}
