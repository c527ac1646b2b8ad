/*
 * Runs an account-deletion request as a foreground WorkManager coroutine worker on the IO
 * dispatcher. It reads four ids from its input data and form-encodes them with action "4". It
 * posts them to the account-delete page under the configured server URL and reports the outcome on
 * the default EventBus. A non-empty response is parsed as JSON, and its title and msg replace
 * built-in defaults in an AccountDeletedEvent; an empty response posts AccountDeleteEmptyEvent.
 * Any exception, including a JSON parse error, is logged and returns failure rather than retry.
 */
package com.velnevio.mydefaultpname.account

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import logging.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject
import utils.HttpUtils
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.Random

class AccountDeleteWorkService(
  appContext: Context,
  workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

  override suspend fun doWork(): Result = coroutineScope {
    withContext(Dispatchers.IO) {
      try {
        // The worker is promoted to foreground before any input is read or the request is sent.
        setForeground()

        val id = inputData.getString("accountID")
        val orgKey = inputData.getString("accountKey")
        val event = inputData.getString("accountEventID")
        val clientId = inputData.getString("accountClientID")

        // HashMap iteration order is unspecified, so the fields may appear in any order in the
        // body; the capacity of 35 only presizes the map.
        val httpGetParams: MutableMap<String, String?> = HashMap<String, String?>(35)
        httpGetParams["AccountID"] = id
        httpGetParams["accountKey"] = orgKey
        httpGetParams["eventID"] = event
        httpGetParams["clientID"] = clientId
        httpGetParams["action"] = "4"

        val postBody = StringBuilder(50)
        var first = true
        for ((key, value) in httpGetParams) {
          if (!first) {
            postBody.append("&")
          }
          // A null value writes no key=value text, so only non-null inputs are sent.
          if (value != null) {
            postBody
              .append(key)
              .append("=")
              .append(value)
          }
          first = false
        }

        val url =
          EventScribeApplication.getSettingsInfo().getApp().serverUrl +
              "/app/accounts/AccountDeleteRequest2022-01.asp"
        val response = HttpUtils.post(url, postBody.toString())
        // Either branch ends in success, so the caller sees failure only when an exception is
        // thrown.
        if (response.isNotEmpty()) {
          var title = "Account Deleted"
          var msg = "Account deletion may take up to 30 days."
          val json = JSONObject(response)
          if (json.has("title")) title = json.getString("title")
          if (json.has("msg")) msg = json.getString("msg")

          EventBus.getDefault().post(AccountDeletedEvent(title, msg))
        } else {
          EventBus.getDefault().post(AccountDeleteEmptyEvent())
        }

        Result.success()
      } catch (e: Exception) {
        LogUtil.error(e)
        Result.failure()
      }
    }
  }

  private suspend fun setForeground() {
    val notification =
      applicationContext.run {
        // The notification uses channel id "default" and takes the worker's class name as its
        // title.
        NotificationCompat.Builder(this, "default").run {
          setSmallIcon(R.mipmap.icon)
          setContentTitle(this@AccountDeleteWorkService.javaClass.simpleName)
          setOngoing(true)
          setOnlyAlertOnce(true)
          build()
        }
      }
    val foregroundInfo =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        // On API 34 and later, the foreground service type value 1 is passed; below that it is 0.
        // The notification id is random on each run.
        ForegroundInfo(Random().nextInt(), notification, 1)
      else ForegroundInfo(Random().nextInt(), notification, 0)
    setForeground(foregroundInfo)
  }
}
