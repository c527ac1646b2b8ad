package com.velnevio.mydefaultpname.sync

import android.content.Context
import android.net.Uri
import app.database.DatabaseHelper
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.apps.EventInfo
import utils.HttpUtils

/** Data the app posts to the event server: its ids and type, and the posted text. */
class SyncData {
    var appClientID: String? = null
    var appEventID: String? = null
    var dataId: String? = null
    var dataType: String? = null
    var postData: String? = null
}

/** A sync of the account for the loaded event. */
class SyncRequest(val context: Context, val eventInfo: EventInfo)

/** Syncs an account: target 1 sends its share setting to the event server, 0 stores it on the device. */
class SyncTask(private val context: Context, private val target: Int) {
    fun sync(request: SyncRequest, details: AccountDetails) {
        // Any target but 1 stores the details on the device instead.
        if (target == 1) {
            // Uri.Builder encodes each value; encodedQuery then reads like
            // "accountID=5&eventID=9&shareFlag=1" and is not null once parameters are appended.
            val form = Uri.Builder().appendQueryParameter("accountID", details.accountID)
                .appendQueryParameter("eventID", request.eventInfo.eventId)
                .appendQueryParameter("shareFlag", details.accountShareFlag).build().encodedQuery
            // serverUrl has no trailing slash, so the path starts with one.
            HttpUtils.post(EventScribeApplication.getSettingsInfo().app.serverUrl + "/app/accounts/AccountSync.asp", form!!)
        } else {
            DatabaseHelper.getInstance(context).saveRecord(details)
        }
    }
}
