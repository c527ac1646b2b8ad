package com.velnevio.mydefaultpname.container

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.database.DatabaseHelper
import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import logging.LogUtil
import org.greenrobot.eventbus.EventBus
import utils.AppUtils
import utils.HttpUtils

/**
 * The container download worker: downloads the events of the container from the event server and
 * stores each as a JanusAppData record (a failed download is logged and the stored ones stay),
 * records the download and publishes its ContainerEvent.
 */
class ContainerWorkService(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {

    override fun startWork(): Result {
        // The id comes from enqueue's input data; a null id makes the work fail without recording
        // or posting anything.
        val containerId = inputData.getString("containerEventIdExtra") ?: return Result.failure()
        try {
            val url = EventScribeApplication.getSettingsInfo().app.serverUrl + "/app/events/ContainerEvents.asp"
            val events = Gson().fromJson(HttpUtils.post(url, "containerEventID=$containerId"), Array<JanusAppData>::class.java)
            events.forEach { DatabaseHelper.getInstance(applicationContext).saveRecord(it) }
        } catch (e: Exception) {
            LogUtil.error(e)
        }
        // The download time and the event are recorded even after a failed download, so the
        // container screen refreshes either way.
        val prefs = AppUtils.getPrefs()
        prefs.edit().putLong("janusDownloadTime", System.currentTimeMillis()).apply()
        // The type falls back to 2 when "loadedContainerType" was never stored.
        EventBus.getDefault().post(ContainerEvent(prefs.getInt("loadedContainerType", 2), containerId))
        // Always success, so WorkManager never retries a failed download.
        return Result.success()
    }

    companion object {
        /** Downloads the container's events in the background, in place of a download under way. */
        @JvmStatic
        fun enqueue(context: Context, containerId: String?) = WorkManager.getInstance(context).enqueueUniqueWork(
            "containerWork", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(ContainerWorkService::class.java)
                .setInputData(Data.Builder().putString("containerEventIdExtra", containerId).build()).build())
    }
}
