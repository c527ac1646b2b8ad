package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.base.BaseActivity;
import slideshow.SlideShowData;

/**
 * Shows a presentation's slides.
 */
public class SlideShowActivity extends BaseActivity {
    SlideShowData slideShowData;

    public static void applySlideShowData(SlideShowActivity activity, SlideShowData data) {
        activity.slideShowData = data;
    }

    @Override
    public void onContentReady() {
    }
}
