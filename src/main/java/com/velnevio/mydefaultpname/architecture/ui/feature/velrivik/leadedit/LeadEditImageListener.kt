/*
 * Forwards image load failures to the edit activity through its static onImageLoadFailed helper
 * and ignores the started, complete and cancelled events.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.graphics.Bitmap
import android.view.View
import failure.LoadFailReason
import imageloading.ImageLoadListener

class LeadEditImageListener internal constructor(private val activity: LeadEditActivity) : ImageLoadListener {
        override fun onLoadingFailed(imageUri: String, view: View, failReason: LoadFailReason) {
            LeadEditActivity.onImageLoadFailed(activity)
        }

        /**
         * These empty bodies only satisfy the interface, so failure is the only event the activity
         * hears about.
         */
        override fun onLoadingStarted(view: View, imageUri: String) {}
        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {}
        override fun onLoadingCancelled(view: View, imageUri: String) {}
    }
