// Stand-in for androidx.work.CoroutineWorker: a worker whose suspending doWork runs on the WorkManager stand-in's thread.
package androidx.work

import android.app.NotificationManager
import android.content.Context
import kotlinx.coroutines.runBlocking

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params) {

    abstract suspend fun doWork(): Result

    final override fun startWork(): Result = runBlocking { doWork() }

    /** Shows the worker's foreground notification. */
    suspend fun setForeground(foregroundInfo: ForegroundInfo) {
        applicationContext.getSystemService(NotificationManager::class.java)
            .notify(foregroundInfo.notificationId, foregroundInfo.notification)
    }
}
