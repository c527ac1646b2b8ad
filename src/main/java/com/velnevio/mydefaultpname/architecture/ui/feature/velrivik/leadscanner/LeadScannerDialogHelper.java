package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner;

import android.content.DialogInterface;

/**
 * The dialogs that the lead scanner shows.
 */
public class LeadScannerDialogHelper {

    /** A scanner dialog was answered: it closes. */
    public static void handleDialogClick(LeadScannerDialogHelper helper, DialogInterface dialog) {
        // Every answer closes the dialog the same way, whichever button was pressed.
        dialog.dismiss();
    }
}
