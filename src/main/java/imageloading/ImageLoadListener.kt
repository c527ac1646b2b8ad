/*
 * Callbacks of an image load. The argument order differs: the started and cancelled calls take the
 * view first, the failed and complete calls take the uri first.
 */
package imageloading

import android.graphics.Bitmap
import android.view.View
import failure.LoadFailReason

/** Told how an image load goes. */
interface ImageLoadListener {
    fun onLoadingStarted(view: View, imageUri: String)
    fun onLoadingFailed(imageUri: String, view: View, failReason: LoadFailReason)
    fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap)
    fun onLoadingCancelled(view: View, imageUri: String)
}
