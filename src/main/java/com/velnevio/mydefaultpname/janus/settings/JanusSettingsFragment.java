package com.velnevio.mydefaultpname.janus.settings;

import android.content.DialogInterface;

/**
 * The container's settings.
 */
public class JanusSettingsFragment {
    /** Which settings the container shows. */
    public static int settingsMode;

    /** A settings dialog was answered: it closes. */
    public static void handleDialogClick(JanusSettingsFragment fragment, DialogInterface dialog) {
        dialog.dismiss();
    }
}
