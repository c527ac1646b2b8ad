package com.velnevio.mydefaultpname.janus.settings;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.velnevio.mydefaultpname.EventScribeApplication;

import utils.AppUtils;

/**
 * The container's settings.
 */
public class JanusSettingsFragment extends Fragment {
    /** Which settings the container shows. */
    public static int settingsMode;

    /** Removing the event's content was confirmed: the dialog closes and no event stays loaded. */
    public static void handleDialogClick(JanusSettingsFragment fragment, DialogInterface dialog) {
        dialog.dismiss();
        AppUtils.putPreference("loadedEventID", "-1");
        AppUtils.putPreference("loadedClientID", "-1");
        EventScribeApplication.clearEventData();
    }
}
