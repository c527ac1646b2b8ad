/*
 * Sets the flags of one ImageOptions through chained calls. build returns that same object, not a
 * copy, so later calls on the builder still change options that were already built.
 */
package media;

/**
 * Builds the options of an image load.
 */
public final class ImageOptionsBuilder {
    private final ImageOptions options = new ImageOptions();

    public ImageOptionsBuilder cacheInMemory(boolean cache) {
        options.cacheInMemory = cache;
        return this;
    }

    public ImageOptionsBuilder cacheOnDisk(boolean cache) {
        options.cacheOnDisk = cache;
        return this;
    }

    public ImageOptionsBuilder resetViewBeforeLoading() {
        options.resetViewBeforeLoading = true;
        return this;
    }

    public ImageOptionsBuilder considerExifParams() {
        options.considerExifParams = true;
        return this;
    }

    public ImageOptions build() {
        return options;
    }
}
