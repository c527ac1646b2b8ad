package com.velnevio.mydefaultpname.booths.speakers;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * A booth's speakers; each speaker row carries its speaker as its tag.
 */
public class BoothSpeakerDisplayActivity extends BaseActivity {
    /** The speaker last tapped; null before any. */
    public BoothSpeakerData selectedSpeaker;

    public static void onSpeakerClick(BoothSpeakerDisplayActivity activity, View view) {
        // The tag must be a BoothSpeakerData or null; any other tag makes the cast throw.
        activity.selectedSpeaker = (BoothSpeakerData) view.getTag();
    }
}
