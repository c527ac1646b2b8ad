/*
 * Routes a click to one of many handlers chosen by the integer kind, casting the stored target to
 * the type that kind expects. Kinds 0 to 20 each map to one action, mostly a static handler on an
 * activity or actions class, some of which also get the clicked view. Any other kind, negatives
 * included, finishes a TaskDisplayActivity. Only the code that builds the listener pairs kind with
 * target, so a mismatch fails with ClassCastException at click time, not at construction.
 */
package com.velnevio.mydefaultpname.appusers.ui

import android.app.AlertDialog
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.DialogClickHandler
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import dialogs.DialogClickListener
import actions.ClickActions
import actions.ItemActions
import actions.ListActions
import actions.PanelActions
import actions.SectionActions
import actions.ToggleActions
import actions.ViewActions

// Shared click listener; kind selects which handler receives the click for target.
class DispatchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kinds 0 and 1 differ only in which AlertDialog class the target is: kind 0 takes the
            // framework dialog and kind 1 the AppCompat one.
            0 -> (target as AlertDialog).dismiss()
            1 -> (target as AppCompatAlertDialog).dismiss()
            2 -> LeadActionsActivity.saveTags(target as LeadActionsActivity)
            // Here the target is a layout that contains the Spinner with id sp, and a click
            // anywhere on the view opens that spinner as if it had been tapped.
            3 -> (target as View).findViewById<Spinner>(R.id.sp).performClick()
            4 -> BoothSpeakerDisplayActivity.onSpeakerClick(target as BoothSpeakerDisplayActivity, view)
            5 -> ExhibitorStaffDisplayActivity.onButtonClick(target as ExhibitorStaffDisplayActivity)
            6 -> JanusLoadActivity.onLoadClick(target as JanusLoadActivity)
            7 -> {
                // Kind 7 asks for confirmation before removing event content; the fragment
                // supplies the dialog's context and is handed to the positive button's handler.
                val fragment = target as JanusSettingsFragment
                val builder = AlertDialog.Builder(fragment.context)
                builder.setCancelable(true)
                builder.setMessage(R.string.remove_event_content_confirmation_dialog)
                builder.setPositiveButton("Continue", DialogClickHandler(fragment, 6))
                builder.setNegativeButton(android.R.string.cancel, DialogClickListener(4))
                val dialog = builder.create()
                // This call on the created dialog overrides the builder's setCancelable(true), so
                // back presses and outside touches do not dismiss it and the user must pick a
                // button.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            8 -> ClickActions.onPrimaryClick(target as ClickActions, view)
            9 -> ListActions.onPrimaryClick(target as ListActions, view)
            10 -> ListActions.onButtonClick(target as ListActions)
            11 -> ClickActions.onSecondaryClick(target as ClickActions, view)
            12 -> ItemActions.onButtonClick(target as ItemActions)
            13 -> ViewActions.onSecondaryClick(target as ViewActions, view)
            14 -> ViewActions.onPrimaryClick(target as ViewActions, view)
            15 -> ListActions.onSecondaryClick(target as ListActions, view)
            16 -> ToggleActions.onViewClick(target as ToggleActions, view)
            17 -> SectionActions.onViewClick(target as SectionActions, view)
            18 -> PanelActions.onViewClick(target as PanelActions, view)
            19 -> PosterDisplayActivity.onPosterButtonClick(target as PosterDisplayActivity)
            20 -> CheckInScannerActivity.onScannerButtonClick(target as CheckInScannerActivity)
            else -> (target as TaskDisplayActivity).finish()
        }
    }
}
