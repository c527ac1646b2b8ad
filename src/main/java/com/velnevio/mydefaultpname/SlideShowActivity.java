package com.velnevio.mydefaultpname;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.velnevio.mydefaultpname.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import dialogs.ClearDrawingListener;
import slides.SlideView;
import slideshow.SlideShowData;

/**
 * Shows a presentation's slides, one at a time (a tap shows the next), with what was drawn on each;
 * a long press asks to clear the drawing of the slide shown.
 */
public class SlideShowActivity extends BaseActivity {
    /** The index of the slide on screen. */
    public static int currentSlide;
    public final List<SlideView> slideViews = new ArrayList<>();
    SlideShowData slideShowData;

    /** Makes a slide view of each slide of the data and shows the first. */
    public static void applySlideShowData(SlideShowActivity activity, SlideShowData data) {
        activity.slideShowData = data;
        // Cleared first so that slideViews holds only the slides of this data when the data is
        // applied again.
        activity.slideViews.clear();
        ViewAnimator slides = new ViewAnimator(activity);
        for (int i = 0; i < data.slideUrls.size(); i++) {
            // A slide's index is its position in slideUrls and in slideViews, which redrawSlide
            // relies on.
            SlideView slide = new SlideView(i);
            // The image draws the slide's own Path object, so any change to slide.drawing appears
            // on the next draw.
            slide.view = new SlideImage(activity, slide.drawing);
            activity.imageLoader.displayImage((ImageView) slide.view, null, null, data.slideUrls.get(i));
            slide.view.setOnClickListener(view -> {
                // showNext wraps from the last slide back to the first. The static index follows
                // the child now shown.
                slides.showNext();
                currentSlide = slides.getDisplayedChild();
            });
            slide.view.setOnLongClickListener(new ClearDrawingListener(activity));
            activity.slideViews.add(slide);
            slides.addView(slide.view);
        }
        currentSlide = 0;
        activity.setContentView(slides);
    }

    /** Makes the drawing of the slide at slideIndex the given strokes. */
    public void redrawSlide(List<Path> strokes, int slideIndex) {
        Path drawing = slideViews.get(slideIndex).drawing;
        // rewind empties the path but keeps its storage for the strokes added next.
        drawing.rewind();
        for (Path stroke : strokes) {
            drawing.addPath(stroke);
        }
    }

    @Override
    public void onContentReady() {
    }

    /** A slide's image with its drawing over it. */
    private static final class SlideImage extends ImageView {
        private final Path drawing;
        private final Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);

        SlideImage(Context context, Path drawing) {
            super(context);
            this.drawing = drawing;
            ink.setStyle(Paint.Style.STROKE);
            // The stroke width is in pixels.
            ink.setStrokeWidth(4);
            ink.setColor(Color.RED);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(drawing, ink);
        }
    }
}
