package slideshow;

import java.util.List;

/**
 * The slides of a presentation, as image urls in order.
 */
public final class SlideShowData {
    public final List<String> slideUrls;

    public SlideShowData(List<String> slideUrls) {
        // The list is kept as given, not copied.
        this.slideUrls = slideUrls;
    }
}
