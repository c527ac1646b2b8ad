package com.velnevio.mydefaultpname.badges

import android.app.Activity
import android.app.AlertDialog

/** What a tap on a badge does: shows the badge's text. */
class BadgeActions(val activity: Activity) {
    companion object {
        @JvmStatic
        fun onBadgeClick(actions: BadgeActions, badge: String) {
            // With a null listener on OK, the button just dismisses the dialog.
            AlertDialog.Builder(actions.activity).setMessage(badge).setPositiveButton(android.R.string.ok, null).show()
        }
    }
}
