package com.velnevio.mydefaultpname.qrcodes;

import android.app.Activity;

/**
 * The check-in scanner; scannerMode is the mode it scans in.
 */
public class CheckInScannerActivity extends Activity {
    public static int scannerMode;
}
