/*
 * Applies one color to a view as a ButterKnife action. Kinds 1 and 3 set a TextView's text color.
 * Every other kind, including 0, 2 and unknown values, tints an ImageView through AppUtils.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Action
import utils.AppUtils

class ViewStyleAction(val color: Int, val kind: Int) : Action<View> {
    /**
     * The index argument is not used, and a view of the wrong class for the kind throws
     * ClassCastException.
     */
    override fun apply(t: View, index: Int) {
        when (kind) {
            0 -> {
                val t = t as ImageView
                AppUtils.tintImageView(t, color)
            }
            1 -> {
                val t = t as TextView
                t.setTextColor(color)
            }
            2 -> {
                val t = t as ImageView
                AppUtils.tintImageView(t, color)
            }
            3 -> {
                val t = t as TextView
                t.setTextColor(color)
            }
            else -> {
                val t = t as ImageView
                AppUtils.tintImageView(t, color)
            }
        }
    }
}
