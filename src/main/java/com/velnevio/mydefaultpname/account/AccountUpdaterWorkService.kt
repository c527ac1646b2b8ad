/*
 * The work takes three ids from its input and turns the server's reply into the app-wide account.
 * Setting that account also releases any lead download that is waiting on this event's account,
 * and screens hear of the refresh through the event bus.
 */
package com.velnevio.mydefaultpname.account

import android.content.Context
import android.net.Uri
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.database.DatabaseHelper
import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import logging.LogUtil
import org.greenrobot.eventbus.EventBus
import utils.HttpUtils
import java.io.IOException

/** Fetches the account from the event server, stores it and publishes AccountRefreshEvent. */
class AccountUpdaterWorkService(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    override fun startWork(): Result = try {
        // encodedQuery gives the URL-encoded form body, e.g.
        // accountID=7&accountClientID=2&accountEventID=9.
        val form = Uri.Builder().appendQueryParameter("accountID", inputData.getString("accountID"))
            .appendQueryParameter("accountClientID", inputData.getString("accountClientID"))
            .appendQueryParameter("accountEventID", inputData.getString("accountEventID")).build().encodedQuery!!
        val reply = HttpUtils.post(EventScribeApplication.getSettingsInfo().app.serverUrl + "/app/accounts/AccountInfo.asp", form)
        val details = Gson().fromJson(reply, AccountDetails::class.java)
        // The reply is stored before it is set app-wide, and the refresh event is posted last,
        // after both.
        DatabaseHelper.getInstance(applicationContext).saveRecord(details)
        EventScribeApplication.setAccountDetails(details)
        EventBus.getDefault().post(AccountRefreshEvent())
        Result.success()
    } catch (e: IOException) {
        LogUtil.debug(e)
        Result.failure()
    }
}
