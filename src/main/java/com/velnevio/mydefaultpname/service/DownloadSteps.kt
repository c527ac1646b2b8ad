package com.velnevio.mydefaultpname.service

import android.app.Service
import android.content.Intent
import com.velnevio.mydefaultpname.network.DownloadTask
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import logging.LogUtil
import org.reactivestreams.Publisher
import utils.AppUtils
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Fails while the device is offline. */
class ConnectionCheckAction(private val service: RetrieveEventInfoRxWorkService) : Action {
    override fun run() {
        // Throws an IOException, the same kind DownloadAction throws on a failed download.
        if (!AppUtils.isOnline(service.applicationContext)) throw IOException("No internet connection")
    }
}

/** Retries for as long as it takes, waiting 3 seconds more after each attempt, up to 30 seconds. */
class RetryWhenHandler(private val attempts: Ref.IntRef, kind: Int) : Function<Flowable<Throwable>, Publisher<Long>> {
    override fun apply(errors: Flowable<Throwable>): Publisher<Long> = errors.concatMap {
        // attempts is shared and not reset here, so waits grow across errors: attempt 1 waits 3
        // seconds, 4 waits 12, and 10 onward wait 30.
        attempts.element++
        LogUtil.info("Waiting for a connection, attempt " + attempts.element)
        Flowable.timer(3L * minOf(attempts.element, 10), TimeUnit.SECONDS)
    }
}

/** Logs how the download of a data type ended: kind 0 its success, kind 1 its failure after the retries. */
class DownloadResultConsumer(private val dataType: Int, private val kind: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        if (kind == 0) LogUtil.info("Downloaded " + AppUtils.dataName(dataType) + " data: " + result)
        else LogUtil.error(Exception("Gave up downloading " + AppUtils.dataName(dataType) + " data", result as Throwable))
    }
}

class DownloadErrorConsumer(kind: Int) : Consumer<Throwable> {
    override fun accept(e: Throwable) = LogUtil.error(e)
}

/** Runs the task; fails when its download fails. */
class DownloadAction(private val task: DownloadTask) : Action {
    override fun run() {
        // A false result becomes an exception so the chain sees a failed step.
        if (!task.download()) throw IOException("Unable to download " + AppUtils.dataName(task.dataType) + " data")
    }
}

/** Waits a while for a connection. */
class WaitForConnectionThread(syncer: ConferenceSyncer) : Thread() {
    override fun run() = sleep(3000)
}

/** The analytics service of an event; it has nothing to do here and stops. */
class Analytics : Service() {
    override fun onBind(intent: Intent?) = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // stopSelf(startId) stops only if no later start came; START_NOT_STICKY keeps the system
        // from restarting it.
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
