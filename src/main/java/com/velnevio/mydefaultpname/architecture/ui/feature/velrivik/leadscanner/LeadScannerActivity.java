package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Scans leads' badges.
 */
public class LeadScannerActivity extends BaseActivity {

    /** The scanner's dialog was answered: it closes. */
    public static void handleDialogClick(LeadScannerActivity activity, DialogInterface dialog) {
        // Only closes the dialog; which button was pressed makes no difference.
        dialog.dismiss();
    }

    @Override
    public void onContentReady() {
    }
}
