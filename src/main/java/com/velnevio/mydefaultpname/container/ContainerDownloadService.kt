/*
 * Runs as a started foreground service. It enqueues the container download for the loaded event id
 * and stops this start through the callback it passes to thenRun on the enqueue result.
 */
package com.velnevio.mydefaultpname.container

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.velnevio.acvsevents.R
import utils.AppUtils

/** Downloads the loaded container's events again, in the foreground, through ContainerWorkService. */
class ContainerDownloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Goes foreground before any work, with notification id 1 on the "default" channel.
        startForeground(1, NotificationCompat.Builder(this, "default").setSmallIcon(R.mipmap.icon)
            .setContentTitle(javaClass.simpleName).build())
        ContainerWorkService.enqueue(this, AppUtils.getVal("loadedEventID")).thenRun { stopSelf(startId) }
        // START_NOT_STICKY: if the process is killed, the service isn't restarted with a null
        // intent.
        return START_NOT_STICKY
    }
}
