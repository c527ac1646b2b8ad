/*
 * A process-wide singleton that shows an image url in an ImageView. displayImage can first clear
 * the view, then on a background thread checks the in-memory LRU, or else load reads the cached
 * file or downloads it. The bitmap and the callback are then handed to the main thread.
 */
package imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import imageload.ImageLoadCallback;
import logging.LogUtil;
import media.ImageOptions;
import threading.ExecutorManager;

/**
 * Shows images from their urls: from memory, the persistent cache or a download, off the main
 * thread.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * LruCache's default sizes count entries, so at most 32 bitmaps are held, whatever their size.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<>(32);

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(ImageView view, ImageLoadCallback callback, ImageOptions options, String url) {
        ImageOptions o = options != null ? options : new ImageOptions();
        if (o.resetViewBeforeLoading) {
            view.setImageDrawable(null);
        }
        ExecutorManager manager = ExecutorManager.getInstance();
        manager.runOnBackground(() -> {
            Bitmap bitmap = o.cacheInMemory ? memory.get(url) : null;
            if (bitmap == null) {
                bitmap = load(url, o);
            }
            Bitmap shown = bitmap;
            manager.runOnMainThread(() -> {
                if (shown != null) {
                    view.setImageBitmap(shown);
                }
                // The callback runs even when no bitmap was produced, so a spinner hides on
                // failure too.
                if (callback != null) {
                    callback.onLoadEnded();
                }
            });
        });
    }

    private Bitmap load(String url, ImageOptions o) {
        try {
            File file = ImageCache.getCachedFile(url);
            Bitmap bitmap;
            // A file already on disk is used even when cacheOnDisk is false; a fresh download is
            // written to disk only when cacheOnDisk is true.
            if (file != null || o.cacheOnDisk) {
                if (file == null) {
                    file = ImageCache.put(url, download(url));
                }
                bitmap = BitmapFactory.decodeFile(file.getPath());
                // EXIF rotation applies only to images decoded from a file; the download-only path
                // below ignores considerExifParams.
                if (bitmap != null && o.considerExifParams) {
                    bitmap = rotate(bitmap, new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
                }
            } else {
                byte[] bytes = download(url);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            if (bitmap != null && o.cacheInMemory) {
                memory.put(url, bitmap);
            }
            return bitmap;
        } catch (IOException e) {
            LogUtil.debug(e);
            return null;
        }
    }

    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int orientation) {
        // Only the three pure rotations map to degrees; a missing tag defaults to 0, and flips are
        // left as they are. Example: ROTATE_90 turns a 400x300 bitmap into 300x400.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
