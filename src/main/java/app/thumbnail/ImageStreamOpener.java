/*
 * Finds an image's mini thumbnail row in the MediaStore and returns a cursor over its single file
 * path column.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

final class ImageStreamOpener implements ThumbStreamOpener {
  private final ContentResolver resolver;

  ImageStreamOpener(ContentResolver resolver) {
    this.resolver = resolver;
  }

  @Override
  public Cursor query(Uri uri) {
    // The uri's last path segment is taken as the image id, so a uri ending in /42 selects
    // IMAGE_ID = 42.
    return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
        new String[] {MediaStore.Images.Thumbnails.DATA},
        MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND
            + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
        new String[] {uri.getLastPathSegment()}, null);
  }
}
