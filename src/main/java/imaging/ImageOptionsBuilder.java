package imaging;

import android.graphics.Bitmap;

/**
 * Builds the options of an image load: whether the image is cached, and how it is decoded.
 */
public final class ImageOptionsBuilder {
    boolean cached;
    /**
     * ARGB_8888 unless applyDefaults runs.
     */
    Bitmap.Config config = Bitmap.Config.ARGB_8888;

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /** Decodes without alpha, at half the memory. */
    public void applyDefaults() {
        config = Bitmap.Config.RGB_565;
    }

    /**
     * Returns this same builder, so later setters change options already built.
     */
    public ImageOptionsBuilder build() {
        return this;
    }
}
