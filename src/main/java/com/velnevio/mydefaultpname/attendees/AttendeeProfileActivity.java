package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * An attendee's profile.
 */
public class AttendeeProfileActivity extends BaseActivity {
    /** The option last chosen in the screen's option dialog; -1 before any. */
    public int selectedOption = -1;

    /**
     * Stores the option as given, unchecked; a later choice overwrites the earlier one.
     */
    public static void onDialogOptionClicked(AttendeeProfileActivity activity, int option) {
        activity.selectedOption = option;
    }

    @Override
    public void onContentReady() {
    }
}
