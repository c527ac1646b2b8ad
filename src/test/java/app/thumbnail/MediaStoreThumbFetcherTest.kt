/*
 * Tests MediaStoreThumbFetcher against a MediaProvider registered under MediaStore.AUTHORITY
 * before each test, which answers thumbnail queries from its shared thumbs map. The tests write
 * that map's files into the cache dir. load runs a fetcher and keeps whatever its callback
 * reports, so a result is the data, null, or the failure exception. Image fetches are checked for
 * the orientation of the image uri's own stream, video fetches for the thumbnail's bytes, and
 * missing files and missing rows for their separate outcomes.
 */
package app.thumbnail

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.ExifOrientationStream
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/** MediaStore's thumbnail rows by item id, as the test stores them; it opens no item files. */
class MediaProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_data")).apply { thumbs[args!![0]]?.let { addRow(arrayOf(it.path)) } }
    /**
     * Writes and type lookups do nothing and return null or zero.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Shared by every provider instance and every test, which is why store clears it.
         */
        val thumbs = HashMap<String, File>()
    }
}

@RunWith(RobolectricTestRunner::class)
class MediaStoreThumbFetcherTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Four bytes that serve both as thumbnail file content and as the image's own stream.
     */
    private val jpeg = byteArrayOf(-1, -40, -1, -39)
    /**
     * The tests key thumbs by these uris' last segments, "1" and "2".
     */
    private val image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
    private val video = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "2")

    @Before
    fun store() {
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        MediaProvider.thumbs.clear()
    }

    private fun file(name: String, bytes: ByteArray) = File(context.cacheDir, name).apply { writeBytes(bytes) }

    private fun load(fetcher: MediaStoreThumbFetcher): Any? {
        // The "nothing" sentinel separates a fetcher that never called back from one that reported
        // null data. The result is read right after loadData, so callbacks must arrive
        // synchronously.
        var result: Any? = "nothing"
        fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Any> {
            override fun onDataReady(data: Any?) { result = data }
            override fun onLoadFailed(e: Exception) { result = e }
        })
        return result
    }

    /**
     * Reads the orientation from the returned stream's image header with Glide's parser.
     */
    private fun orientation(stream: Any?) = DefaultImageHeaderParser().getOrientation(stream as InputStream, LruArrayPool())

    @Test
    fun opensStoredThumbnailsRotatedWhenKnownAndReportsMissingOnes() {
        MediaProvider.thumbs["1"] = file("image-thumb.jpg", jpeg)
        // Opening the image uri itself gives the bytes wrapped to report orientation 6, and the
        // fetcher's result must carry that value.
        shadowOf(context.contentResolver).registerInputStream(image, ExifOrientationStream(jpeg.inputStream(), 6))
        MediaProvider.thumbs["2"] = file("video-thumb.jpg", jpeg)

        assertEquals(6, orientation(load(MediaStoreThumbFetcher.createImageFetcher(context, image))))
        // The video thumbnail comes back as the stored file's exact bytes.
        assertArrayEquals(jpeg, (load(MediaStoreThumbFetcher.createVideoFetcher(context, video)) as InputStream).readBytes())

        // The row now names a file that was never written, so loading fails with
        // FileNotFoundException through onLoadFailed.
        MediaProvider.thumbs["1"] = File(context.cacheDir, "gone.jpg")
        assertTrue(load(MediaStoreThumbFetcher.createImageFetcher(context, image)) is FileNotFoundException)
    }

    @Test
    fun itemWithoutThumbnailRowGivesNoData() {
        // With no thumbs entry the cursor is empty, and the fetcher reports null data instead of
        // failing.
        assertNull(load(MediaStoreThumbFetcher.createImageFetcher(context, image)))
    }
}
