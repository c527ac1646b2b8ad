package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * A poster; its button closes the screen.
 */
public class PosterDisplayActivity extends BaseActivity {
    /**
     * Ends the screen and returns to the one below it.
     */
    public static void onPosterButtonClick(PosterDisplayActivity activity) {
        activity.finish();
    }
}
