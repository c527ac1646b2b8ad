package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Edits a lead's profile.
 */
public class LeadEditActivity extends BaseActivity {
    /** The option last chosen in the screen's option dialog; -1 before any. */
    public int selectedOption = -1;

    public static void onDialogOptionClicked(LeadEditActivity activity, int option) {
        activity.selectedOption = option;
    }

    @Override
    public void onContentReady() {
    }
}
