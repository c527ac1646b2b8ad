package slides;

import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One slide of a slide show: the strokes drawn on it, the drawing its view paints, and that view.
 */
public final class SlideView {
    /**
     * Starts empty; the fields are final, but the list and path stay mutable.
     */
    public final List<Path> slides = new ArrayList<>();
    public final Path drawing = new Path();
    public final int slideIndex;
    /**
     * Null until a view is assigned.
     */
    public View view;

    public SlideView(int slideIndex) {
        this.slideIndex = slideIndex;
    }
}
