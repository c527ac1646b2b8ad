package app.thumbnail;

import android.database.Cursor;
import android.net.Uri;

/** Finds the MediaStore row holding the path of a media item's thumbnail. */
interface ThumbStreamOpener {
  /**
   * May return null or an empty cursor; ThumbnailSource handles both.
   */
  Cursor query(Uri uri);
}
