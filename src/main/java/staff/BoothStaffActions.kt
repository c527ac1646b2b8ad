package staff

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem

/** What a tap on a booth's staff row does: opens the staff member's details. */
class BoothStaffActions(val activity: Activity) {
    companion object {
        @JvmStatic
        fun onStaffItemClick(actions: BoothStaffActions, item: BoothStaffItem, view: View) = actions.activity.startActivity(
            Intent(actions.activity, AppUserDetailsActivity::class.java).putExtra("appUserId", item.accountID))
    }
}
