package media;

/**
 * How an image is loaded: cached in memory and on disk, the view cleared first, EXIF rotation
 * applied.
 */
public final class ImageOptions {
    /**
     * Every option stays false until the builder sets it.
     */
    public boolean cacheInMemory;
    public boolean cacheOnDisk;
    public boolean resetViewBeforeLoading;
    public boolean considerExifParams;
}
