/*
 * Finds a video's mini thumbnail row in the MediaStore and returns a cursor over its single file
 * path column.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

final class VideoStreamOpener implements ThumbStreamOpener {
  private final ContentResolver resolver;

  VideoStreamOpener(ContentResolver resolver) {
    this.resolver = resolver;
  }

  @Override
  public Cursor query(Uri uri) {
    // The uri's last path segment is taken as the video id, so a uri ending in /42 selects
    // VIDEO_ID = 42.
    return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
        new String[] {MediaStore.Video.Thumbnails.DATA},
        MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND
            + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
        new String[] {uri.getLastPathSegment()}, null);
  }
}
