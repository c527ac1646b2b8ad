package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * An exhibitor's staff; its button closes the screen.
 */
public class ExhibitorStaffDisplayActivity extends BaseActivity {
    /**
     * Closes the screen; nothing is saved or returned to the caller.
     */
    public static void onButtonClick(ExhibitorStaffDisplayActivity activity) {
        activity.finish();
    }
}
