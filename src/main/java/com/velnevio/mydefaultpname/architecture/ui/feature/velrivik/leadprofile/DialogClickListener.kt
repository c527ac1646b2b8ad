/*
 * Handles a dialog button click for one of two screens, chosen by which constructor built it. The
 * lead profile case passes the text field and dialog to the activity's static handler, while the
 * badge case closes the dialog and then its screen.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialog
import com.velnevio.mydefaultpname.badges.BadgeOwner
import com.velnevio.mydefaultpname.base.BaseActivity

// kind 0: lead profile dialog button, kind 1: badge dialog that closes its screen
class DialogClickListener : View.OnClickListener {
    val kind: Int
    val owner: Any
    val argument: Any
    val dialog: AppCompatDialog

    constructor(activity: LeadProfileActivity,
                editText: EditText,
                dialog: AppCompatDialog) {
        this.kind = 0
        this.owner = activity
        this.argument = editText
        this.dialog = dialog
    }

    constructor(badgeOwner: BadgeOwner,
                dialog: AppCompatDialog,
                context: Context) {
        this.kind = 1
        this.owner = badgeOwner
        this.dialog = dialog
        this.argument = context
    }

    override fun onClick(view: View) {
        if (kind == 0) {
            LeadProfileActivity.onDialogButtonClick(owner as LeadProfileActivity, argument as EditText, dialog)
        } else {
            // The context given to the badge constructor must be a BaseActivity, or the cast below
            // throws after the dialog is already dismissed.
            dialog.dismiss()
            (argument as BaseActivity).finish()
        }
    }
}
