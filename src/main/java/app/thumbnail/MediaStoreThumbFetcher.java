/*
 * Serves a thumbnail to Glide as an InputStream. The static create methods pick an image or video
 * stream opener and build a ThumbnailSource from Glide's header parsers, array pool and the
 * content resolver. loadData opens the stream and adds EXIF rotation when needed, and cleanup
 * closes the stream loadData kept.
 */
package app.thumbnail;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A data fetcher that attempts to fetch a pre-generated thumbnail.
 */
public final class MediaStoreThumbFetcher implements DataFetcher {
  private static final String TAG = "MediaStoreThumbFetcher";
  private final Uri uri;
  /**
   * Set by loadData and closed by cleanup; stays null until a stream is opened.
   */
  private InputStream stream;
  private final ThumbnailSource thumbnailSource;

  MediaStoreThumbFetcher(Uri uri, ThumbnailSource thumbnailSource) {
    this.uri = uri;
    this.thumbnailSource = thumbnailSource;
  }

  private static MediaStoreThumbFetcher buildFetcher(
      Context context, Uri uri, ThumbStreamOpener opener) {
    // Glide.get returns Glide's singleton, so the pool and the parsers come from the app-wide
    // configuration.
    com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool = com.bumptech.glide.Glide.get(context).getArrayPool();
    ThumbnailSource thumbnailHelper =
        new ThumbnailSource(
            com.bumptech.glide.Glide.get(context).getRegistry().getImageHeaderParsers(),
            opener,
            pool,
            context.getContentResolver());
    return new MediaStoreThumbFetcher(uri, thumbnailHelper);
  }

  public static MediaStoreThumbFetcher createImageFetcher(Context context, Uri uri) {
    return buildFetcher(context, uri, new ImageStreamOpener(context.getContentResolver()));
  }

  public static MediaStoreThumbFetcher createVideoFetcher(Context context, Uri uri) {
    return buildFetcher(context, uri, new VideoStreamOpener(context.getContentResolver()));
  }

  @Override
  public void loadData(Priority priority, DataFetcher.DataCallback callback) {
    try {
      final InputStream inputStream = thumbnailSource.open(uri);
      // Orientation is queried only when a stream opened. A null stream leaves degreesRotated at
      // -1, and null is then passed to onDataReady.
      final int degreesRotated = inputStream != null ? thumbnailSource.getOrientation(uri) : -1;

      // For example, an orientation of 90 wraps the stream in ExifOrientationStream with 90, while
      // -1 passes the raw stream.
      stream =
          degreesRotated != -1 ? new ExifOrientationStream(inputStream, degreesRotated) : inputStream;
      callback.onDataReady(stream);
    } catch (FileNotFoundException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to find thumbnail file", e);
      }
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cleanup() {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException e) {
        // Ignored
      }
    }
  }

  @Override
  public Class getDataClass() {
    return InputStream.class;
  }

  @Override
  public DataSource getDataSource() {
    // LOCAL tells Glide the data came from the device rather than a remote source.
    return DataSource.LOCAL;
  }

  @Override
  public void cancel() {
    // Do nothing.
  }
}
