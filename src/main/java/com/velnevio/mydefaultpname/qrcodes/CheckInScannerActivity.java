package com.velnevio.mydefaultpname.qrcodes;

import android.app.Activity;

/**
 * The check-in scanner; scannerMode is the mode it scans in. Its button closes the scanner.
 */
public class CheckInScannerActivity extends Activity {
    /**
     * Static: one value shared by every instance, kept after the activity finishes.
     */
    public static int scannerMode;

    public static void onScannerButtonClick(CheckInScannerActivity activity) {
        activity.finish();
    }
}
