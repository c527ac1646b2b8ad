package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.app.Activity
import android.content.Intent
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity

/** What a tap on the lead list does: a lead opens its profile. */
class LeadListActions(val activity: Activity) {
    companion object {
        /**
         * Opens the profile with the account id under the extra LeadProfileActivity reads. A null
         * id arrives there as "".
         */
        @JvmStatic
        fun onLeadClick(actions: LeadListActions, lead: Lead) = actions.activity.startActivity(
            Intent(actions.activity, LeadProfileActivity::class.java).putExtra("LeadAccountID", lead.accountID))
    }
}
