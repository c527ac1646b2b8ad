package com.velnevio.mydefaultpname;

import android.graphics.Path;

import com.velnevio.mydefaultpname.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import slides.SlideView;
import slideshow.SlideShowData;

/**
 * Shows a presentation's slides, with what was drawn on each.
 */
public class SlideShowActivity extends BaseActivity {
    /** The index of the slide on screen. */
    public static int currentSlide;
    public final List<SlideView> slideViews = new ArrayList<>();
    SlideShowData slideShowData;

    public static void applySlideShowData(SlideShowActivity activity, SlideShowData data) {
        activity.slideShowData = data;
    }

    /** Makes the drawing of the slide at slideIndex the given strokes. */
    public void redrawSlide(List<Path> strokes, int slideIndex) {
        Path drawing = slideViews.get(slideIndex).drawing;
        drawing.rewind();
        for (Path stroke : strokes) {
            drawing.addPath(stroke);
        }
    }

    @Override
    public void onContentReady() {
    }
}
