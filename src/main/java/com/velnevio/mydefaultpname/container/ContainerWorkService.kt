package com.velnevio.mydefaultpname.container

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import org.greenrobot.eventbus.EventBus
import utils.AppUtils

/**
 * The container download worker: records the download of the loaded event's container and
 * publishes its ContainerEvent for the launch screen.
 */
class ContainerWorkService(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {

    override fun startWork(): Result {
        val containerId = inputData.getString("containerEventIdExtra") ?: return Result.failure()
        val prefs = AppUtils.getPrefs()
        prefs.edit().putLong("janusDownloadTime", System.currentTimeMillis()).apply()
        EventBus.getDefault().post(ContainerEvent(prefs.getInt("loadedContainerType", 2), containerId))
        return Result.success()
    }
}
