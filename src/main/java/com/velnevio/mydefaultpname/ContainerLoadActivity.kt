/*
 * Shows a full-screen splash image and starts an AsyncTaskRunner with a StartScreenResolver for
 * this activity. resolveStartScreen makes sure a settings record exists. It then either enqueues
 * unique work to download the container for the stored event id, or schedules a ContainerEvent
 * after two seconds. A ContainerEvent delivered to onEvent runs on the UI thread through
 * ActionRunnable kind 1, which displays the event and finishes this activity. holdingDisposable
 * links the timer set in scheduleEvent to its cancellation in onDestroy.
 */
package com.velnevio.mydefaultpname

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.container.ContainerEvent
import com.velnevio.mydefaultpname.container.ContainerWorkService
import com.velnevio.mydefaultpname.settings.SettingsInfo
import dialogs.ContainerEventConsumer
import tasks.AsyncTaskRunner
import loader.ActivityDataLoader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import dataloader.DataLoader
import logging.LogUtil
import utils.AppUtils
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

/**
 * The splash container activity that is shown when first launching app
 */
class ContainerLoadActivity : BaseActivity() {
    private var holdingDisposable: Disposable? = null

    private fun scheduleEvent(e: ContainerEvent) {
        // After 2 seconds the consumer receives e on the main thread; the subscription is kept so
        // onDestroy can dispose it if the activity is destroyed first.
        holdingDisposable = Completable.timer(2.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ContainerEventConsumer(e))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.splash)

        val v = findViewById<ImageView>(R.id.splash)
        v.setImageResource(R.drawable.container_splash)

        val atr = AsyncTaskRunner.create(this, StartScreenResolver(this))
        atr.execute()
    }

    override fun onDestroy() {
        // Disposes only a timer that is still pending.
        if (holdingDisposable != null && !holdingDisposable!!.isDisposed) {
            holdingDisposable!!.dispose()
        }
        super.onDestroy()
    }

    /**
     * EventBus delivers to higher-priority subscribers first, so this handler runs ahead of
     * default-priority subscribers for the same event on the same posting thread.
     */
    @Subscribe(priority = 1)
    fun onEvent(e: ContainerEvent) {
        runOnUiThread(ActionRunnable(1, e, this))
    }

    override fun onContentReady() {}

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /**
         * Makes sure a settings record exists. If an event is loaded its container is downloaded
         * in the background, otherwise the container event for the stored (or default) container
         * type is scheduled.
         */
        @JvmStatic
        fun resolveStartScreen(myThis: ContainerLoadActivity) {
            //verify settings record exists
            var settings: SettingsInfo?
            try {
                settings = AppUtils.getSettingsInfo(myThis)
            } catch (e1: IndexOutOfBoundsException) {
                LogUtil.debug(e1)
                settings = null
            }

            val dl: DataLoader = ActivityDataLoader(myThis)
            // A fresh record is saved only when none was found, and the record is published
            // application-wide in both cases.
            if (settings == null) {
                settings = SettingsInfo()
                dl.save(settings)
            }
            EventScribeApplication.setSettingsInfo(settings)


            val eventIDVal: String = AppUtils.getVal("loadedEventID")
            // Any stored id other than "-1" takes the download branch and returns without
            // scheduling an event.
            val isJanus = "-1" == eventIDVal
            if (!isJanus) {
                val containerID: String = AppUtils.getVal("loadedEventID")
                val downloadContainer = OneTimeWorkRequest.Builder(
                    ContainerWorkService::class.java
                )
                val dataBuilder: Data.Builder = Data.Builder()
                dataBuilder.putString("containerEventIdExtra", containerID)
                val data = dataBuilder.build()
                val workerRequest = downloadContainer
                    .setInputData(data)
                    .build()
                // REPLACE under the fixed name "containerWork" cancels any pending or running work
                // queued under that name, so only the latest download request stays active.
                WorkManager.getInstance(myThis).enqueueUniqueWork(
                    "containerWork",
                    ExistingWorkPolicy.REPLACE,
                    workerRequest
                )
                return
            } else if (AppUtils.getPrefs().getLong("janusDownloadTime", 0).toInt() != 0) {
                val type =
                    AppUtils.getPrefs().getInt("loadedContainerType", 2)
                // Both fallback branches pass the same "8100" value, and only the type differs.
                myThis.scheduleEvent(ContainerEvent(type, "8100"))
            } else {
                myThis.scheduleEvent(ContainerEvent(2, "8100"))
            }
        }
    }
}
