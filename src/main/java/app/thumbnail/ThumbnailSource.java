/*
 * open asks the opener for the thumbnail row, takes the file path from its first column and opens
 * that file through the content resolver. getOrientation reads the orientation from the item's own
 * stream header, using the Glide parsers and array pool. The two methods are independent, and
 * neither needs the other to be called first.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Opens a media item's stored thumbnail file and reads the item's orientation. */
final class ThumbnailSource {
  private final List<ImageHeaderParser> parsers;
  private final ThumbStreamOpener opener;
  private final ArrayPool pool;
  private final ContentResolver resolver;

  ThumbnailSource(List<ImageHeaderParser> parsers, ThumbStreamOpener opener, ArrayPool pool,
      ContentResolver resolver) {
    this.parsers = parsers;
    this.opener = opener;
    this.pool = pool;
    this.resolver = resolver;
  }

  /** Returns null when the item has no thumbnail row; a row whose file is gone throws. */
  InputStream open(Uri uri) throws FileNotFoundException {
    String path = null;
    // try-with-resources closes the cursor even when reading fails; a null cursor is accepted and
    // simply skipped.
    try (Cursor cursor = opener.query(uri)) {
      if (cursor != null && cursor.moveToFirst()) {
        // Only the first row is read; column 0 is the path column that each opener requests.
        path = cursor.getString(0);
      }
    }
    // A null or empty path returns null. A path whose file no longer exists makes openInputStream
    // throw FileNotFoundException.
    return TextUtils.isEmpty(path) ? null : resolver.openInputStream(Uri.fromFile(new File(path)));
  }

  int getOrientation(Uri uri) {
    try (InputStream is = resolver.openInputStream(uri)) {
      return ImageHeaderParserUtils.getOrientation(parsers, is, pool);
    } catch (IOException | NullPointerException e) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
  }
}
