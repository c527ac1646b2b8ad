/*
 * Routes a dialog button click to one of seven actions by kind, casting target to the object that
 * action expects. Kinds 0 and 1 act here, and every other kind forwards to a static handler on the
 * target's class, passing either the clicked index i or the dialog itself.
 */
package com.velnevio.mydefaultpname

import android.content.Context
import android.content.DialogInterface
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerDialogHelper
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import slides.SlideView
import links.LinkOpener

class DialogClickHandler(val target: Any, val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) = when (kind) {
        0 -> {
            // Kind 0 closes the dialog first, then passes this context's own package name to
            // LinkOpener.
            val ctx = target as Context
            di.dismiss()
            LinkOpener.open(ctx, ctx.packageName)
        }

        1 -> {
            // Kind 1 clears the current slide's list, redraws with that list at the slide's index,
            // invalidates the view and then dismisses; view!! throws if the slide has no view.
            val activity = target as SlideShowActivity
            val view: SlideView =
                activity.slideViews.get(SlideShowActivity.currentSlide) as SlideView
            view.slides.clear()
            activity.redrawSlide(view.slides, view.slideIndex)
            (activity.slideViews.get(SlideShowActivity.currentSlide) as SlideView).view!!
                .invalidate()
            di.dismiss()
        }

        2 -> LeadEditActivity.onDialogOptionClicked(target as LeadEditActivity, i)

        3 -> LeadScannerActivity.handleDialogClick(target as LeadScannerActivity, di)

        4 -> LeadScannerDialogHelper.handleDialogClick(target as LeadScannerDialogHelper, di)

        5 -> AttendeeProfileActivity.onDialogOptionClicked(target as AttendeeProfileActivity, i)

        else -> JanusSettingsFragment.handleDialogClick(target as JanusSettingsFragment, di)
    }
}
