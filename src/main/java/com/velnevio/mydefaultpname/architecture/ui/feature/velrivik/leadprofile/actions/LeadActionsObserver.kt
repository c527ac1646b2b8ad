/*
 * Routes the activity's LiveData results. A successful save returns the account id to the caller
 * with RESULT_OK and closes the screen, while tag results go to the activity's static handler.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import resource.LeadEditData

// kind 0 handles the save result, any other kind the loaded tags
class LeadActionsObserver(activity: LeadActionsActivity, kind: Int) : Observer {
    val activity: LeadActionsActivity
    val kind: Int

    init {
        this.activity = activity
        this.kind = kind
    }

    override fun onChanged(leadEditData : Any?) {
        if (kind == 0) {
            val leadEditData1 = leadEditData as LeadEditData
            when (leadEditData1.status) {
                Status.SUCCESS -> {
                    // The string template renders a missing extra as the text "null".
                    val baseAccountId = "${activity.intent.getStringExtra("LeadAccountID")}"
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("LeadAccountID", baseAccountId))
                    activity.finish()
                    // This runs after finish, so isFinishing is already true and hideLoading
                    // leaves the view unchanged.
                    activity.hideLoading()
                }
                Status.ERROR -> activity.hideLoading()
                Status.LOADING -> activity.showLoading()
                else -> {
                }
            }
        } else {
            LeadActionsActivity.handleTagsResult(activity, leadEditData as LeadEditData)
        }
    }
}
