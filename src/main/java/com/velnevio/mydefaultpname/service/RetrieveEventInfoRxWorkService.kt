/*
 * Runs as a foreground WorkManager job that fetches one conference's configuration and then its
 * event data. createWork waits for a connection, downloads the conference config, loads it through
 * ConfigDataLoader and hands the resulting ConfigInfo to downloadAllData, while a timer merged
 * beside that chain posts a ConferenceIdEvent after delaySeconds. downloadAllData starts many
 * downloads in parallel and zips their Boolean results, then runs a list of DownloadTask objects,
 * at most ten at a time. Each pipeline step goes through ServiceStepFunction, which calls back
 * into the companion functions with this worker, so createWork must set conference and
 * conferenceId before any step runs.
 */
package com.velnevio.mydefaultpname.service

import accountsync.AccountSyncDownloader
import agenda.AgendaDownloader
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import auxdata.AuxDataDownloader
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.appusers.AppUserDownloader
import com.velnevio.mydefaultpname.appusers.AppUserTask
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListConsumer
import com.velnevio.mydefaultpname.booths.BoothDownloader
import com.velnevio.mydefaultpname.booths.BoothTask
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConferenceDownloader
import com.velnevio.mydefaultpname.config.ConfigDataLoader
import com.velnevio.mydefaultpname.config.ConfigDownloader
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.config.ConfigTask
import com.velnevio.mydefaultpname.documents.DocumentDownloader
import com.velnevio.mydefaultpname.documents.DocumentTask
import com.velnevio.mydefaultpname.feed.FeedDownloader
import com.velnevio.mydefaultpname.home.HomeScreenDownloader
import com.velnevio.mydefaultpname.home.HomeScreenTask
import com.velnevio.mydefaultpname.meeting.MeetingDownloader
import com.velnevio.mydefaultpname.menu.MenuTask
import com.velnevio.mydefaultpname.messages.MessageDownloader
import com.velnevio.mydefaultpname.missions.MissionTask
import com.velnevio.mydefaultpname.network.DownloadTask
import com.velnevio.mydefaultpname.network.Downloader
import com.velnevio.mydefaultpname.news.NewsDownloader
import com.velnevio.mydefaultpname.news.NewsTask
import com.velnevio.mydefaultpname.posters.PosterDownloader
import com.velnevio.mydefaultpname.posters.PosterTask
import com.velnevio.mydefaultpname.presentations.PresentationDownloader
import com.velnevio.mydefaultpname.presentations.PresentationTask
import com.velnevio.mydefaultpname.presenters.PresenterDownloader
import com.velnevio.mydefaultpname.presenters.PresenterSessionDownloader
import com.velnevio.mydefaultpname.presenters.PresenterTask
import com.velnevio.mydefaultpname.sponsors.SponsorTask
import com.velnevio.mydefaultpname.tasks.TaskDownloader
import com.velnevio.mydefaultpname.tasks.TaskTask
import com.velnevio.mydefaultpname.team_members.TeamMemberDownloader
import com.velnevio.mydefaultpname.team_members.TeamMemberTask
import com.velnevio.mydefaultpname.todos.TodoDownloader
import com.velnevio.mydefaultpname.whoswho.WhosWhoDownloader
import com.velnevio.mydefaultpname.whoswho.WhosWhoTask
import combiners.ArrayZipFunction
import dagger.android.HasAndroidInjector
import downloads.DownloadRunner
import events.ConferenceIdEvent
import events.ConfigLoadedEvent
import exhibitors.ExhibitorDownloader
import extras.PairedDataDownloader
import extras.SecondaryDataDownloader
import floorplans.FloorPlanDownloader
import forms.FormDownloader
import mappers.LeadMapperFunction
import gallery.GalleryDownloader
import gallery.GalleryTask
import homescreen.HomeScreenConfigDownloader
import homescreen.HomeScreenImageTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref
import leads.LeadDownloadUseCase
import links.LinkOpener
import dataloader.DataLoader
import dataloader.LoadParams
import logging.LogUtil
import polls.PollTask
import sessions.SessionTask
import surveys.SurveyDownloader
import common.NoParams
import utils.AppUtils

/**
 * WorkManager worker that downloads the configuration and all event data for a conference.
 */
class RetrieveEventInfoRxWorkService(
    context: Context,
    workerParams: WorkerParameters
) : RxWorker(context, workerParams) {

    /**
     * Read from the input key conferenceIdExtra in createWork. The companion functions read it
     * back, and two of them force it with !! when posting ConferenceIdEvent.
     */
    private var conferenceId: String? = null
    /**
     * Looked up once per run from conferenceId and passed to every downloader and task.
     * downloadAllData and the lead check force it with !!.
     */
    private var conference: Conference? = null
    /**
     * Length of the timer merged next to the download chain, so the work cannot complete before
     * the timer fires, even when every download finishes sooner.
     */
    private var delaySeconds: Long = 60L

    /**
     * Set by the Dagger injection in init and used only for the lead list sync in downloadAllData.
     */
    @Inject
    lateinit var leadDownloadUseCase: LeadDownloadUseCase

    /**
     * The context given to the constructor must implement HasAndroidInjector, or this cast throws
     * while the worker is being built.
     */
    init {
        (context as HasAndroidInjector).androidInjector().inject(this)
    }

    /**
     * Builds the whole chain lazily, so nothing downloads until WorkManager subscribes to the
     * returned Single. If the config download still fails after its retries, applyConfig throws
     * inside the chain, and the returned Single errors instead of reaching the catch below.
     */
    override fun createWork(): Single<ListenableWorker.Result> {
        return try {
            val foregroundInfo = createForegroundInfo("RetrieveEventInfoRxWorkService")
            Completable.fromFuture(setForegroundAsync(foregroundInfo))
            
            // getString returns null when the key is absent, and that null is then passed to
            // Conference.getConference.
            conferenceId = inputData.getString("conferenceIdExtra")
            conference = Conference.getConference(conferenceId)

            val attempts = Ref.IntRef()
            // RetryWhenHandler decides when the connection check is tried again. Because it is
            // joined with andThen below, nothing after it starts until it completes.
            val waitForConnection = Completable.fromAction(ConnectionCheckAction(this))
                .retryWhen(RetryWhenHandler(attempts, 0))

            // Runs the config chain and the delay timer side by side. The merge completes only
            // when both branches have completed, and it errors as soon as either one errors. Step
            // 1 turns the config download's Boolean into a ConfigInfo through applyConfig, and
            // step 0 turns that ConfigInfo into the downloadAllData Completable.
            val registerCompletion = Completable.mergeArray(
                downloadWithRetry(ConferenceDownloader(conference), 8, Schedulers.io())
                    .map(ServiceStepFunction<Boolean, ConfigInfo>(this, 1))
                    .concatMapCompletable(ServiceStepFunction<ConfigInfo, Completable>(this, 0)),
                Completable.timer(delaySeconds, TimeUnit.SECONDS)
                    .andThen(Completable.fromAction { notifyDownloadComplete(this) })
            )

            // Result.success is emitted only after the connection wait and both merged branches
            // have completed.
            waitForConnection
                .andThen(registerCompletion)
                .andThen(Single.just(ListenableWorker.Result.success()))

        } catch (e: Exception) {
            // Only exceptions thrown while the chain is being built land here, and WorkManager
            // gets failure for them.
            LogUtil.error(e)
            Single.just(ListenableWorker.Result.failure())
        }
    }

    /**
     * Runs one blocking download on the given scheduler and resubscribes up to three more times
     * while downloadOrFail throws. It ends as true after a success and false once every attempt
     * has failed. doOnError sits after retry, so DownloadResultConsumer sees the final outcome
     * only once, not once per attempt. Example: three failures followed by a success give true,
     * with no error callback.
     */
    private fun downloadWithRetry(downloader: Downloader, dataType: Int, scheduler: Scheduler): Single<Boolean> {
        return Single.fromCallable { downloadOrFail(this, downloader, dataType) }
            .retry(3)
            .doOnSuccess(DownloadResultConsumer(dataType, 0))
            .doOnError(DownloadResultConsumer(dataType, 1))
            .onErrorReturnItem(false)
            .subscribeOn(scheduler)
    }

    /**
     * Phase one subscribes to every entry of secondaryDownloads at once and zips their results.
     * Phase two then runs the DownloadTask list. An error in either phase goes to
     * DownloadErrorConsumer and is then dropped, so the returned Completable never errors.
     */
    private fun downloadAllData(info: ConfigInfo): Completable {
        // downloadWithRetry and the lead branch turn their own errors into false. Entries built
        // with concatMap run their steps one after another: posters then step 3, and presentations
        // zipped with presenters then steps 5, 6 and 7.
        val secondaryDownloads = arrayOf<Single<Boolean>>(
            // Home screen versions above 1 download slot data first, then the home screen config
            if (info.getHomeScreenVersion() > 1) {
                // Because step 4 is joined with concatMap, the second download starts only after
                // the first has finished, whatever its result.
                downloadWithRetry(HomeScreenDownloader(conference), 23, Schedulers.newThread())
                    .concatMap(ServiceStepFunction<Boolean, Single<Boolean>>(this, 4))
            } else {
                downloadWithRetry(HomeScreenConfigDownloader(conference), 24, Schedulers.newThread())
            },
            downloadWithRetry(AppUserDownloader(conference), 3, Schedulers.newThread()),
            Single.zip(
                downloadWithRetry(PresentationDownloader(conference), 1, Schedulers.newThread()),
                downloadWithRetry(PresenterDownloader(conference), 6, Schedulers.newThread()),
                LeadMapperFunction(16)
            ).concatMap(ServiceStepFunction<Boolean, Single<Boolean>>(this, 5))
                .concatMap(ServiceStepFunction<Boolean, Single<Boolean>>(this, 6))
                .concatMap(ServiceStepFunction<Boolean, Single<Boolean>>(this, 7)),
            downloadWithRetry(PosterDownloader(conference), 2, Schedulers.newThread())
                .concatMap(ServiceStepFunction<Boolean, Single<Boolean>>(this, 3)),
            downloadWithRetry(BoothDownloader(conference), 5, Schedulers.newThread()),
            downloadWithRetry(FloorPlanDownloader(conference), 4, Schedulers.newThread()),
            downloadWithRetry(MessageDownloader(conference), 14, Schedulers.newThread()),
            downloadWithRetry(TaskDownloader(conference), 17, Schedulers.newThread()),
            downloadWithRetry(SurveyDownloader(conference), 16, Schedulers.newThread()),
            downloadWithRetry(ConfigDownloader(conference), 25, Schedulers.newThread()),
            downloadWithRetry(FormDownloader(conference), 18, Schedulers.newThread()),
            downloadWithRetry(PresenterSessionDownloader(conference!!), 7, Schedulers.newThread()),
            downloadWithRetry(ExhibitorDownloader(conference), 19, Schedulers.newThread()),
            downloadWithRetry(NewsDownloader(conference), 9, Schedulers.newThread()),
            downloadWithRetry(WhosWhoDownloader(conference), 20, Schedulers.newThread()),
            downloadWithRetry(GalleryDownloader(conference), 21, Schedulers.newThread()),
            downloadWithRetry(MeetingDownloader(conference), 26, Schedulers.newThread()),
            downloadWithRetry(DocumentDownloader(conference), 27, Schedulers.newThread()),
            downloadWithRetry(TeamMemberDownloader(conference), 28, Schedulers.newThread()),
            downloadWithRetry(TodoDownloader(conference), 29, Schedulers.newThread()),
            downloadWithRetry(AgendaDownloader(conference), 31, Schedulers.newThread()),
            downloadWithRetry(FeedDownloader(conference, "General", null, false), 30, Schedulers.newThread()),
            run {
                // The lead list sync is attempted only when the account has non-empty lead JSON
                // and the config has both a non-empty VelriVik menu and a VelriVik value.
                // Otherwise this entry reports true at once.
                val account = conference!!.getAccount()
                val config = conference!!.getConfig()
                if (account.getLeadJson() != null && account.getLeadJson().isNotEmpty() &&
                    config!!.getVelriVikMenu() != null && config.getVelriVikMenu().isNotEmpty() && config.getVelriVik() != null) {
                    // A failing sync is retried three more times and then reported as false, so it
                    // never errors the zip.
                    leadDownloadUseCase.syncLeadList(NoParams())
                        .retry(3)
                        .andThen(Single.just(true))
                        .onErrorReturnItem(false)
                        .subscribeOn(Schedulers.newThread())
                } else {
                    Single.just(true)
                }
            }
        )

        // Single.zip waits for every entry above, then passes the zipped value and info to
        // LeadListConsumer before phase two starts.
        val complete = Completable.fromSingle(
            Single.zip(secondaryDownloads.toList(), ArrayZipFunction(27))
                .doOnSuccess(LeadListConsumer(1, this, info))
        )

        // Each DownloadTask becomes a step-2 Observable, and flatMap subscribes to at most 10 of
        // them at once. AppUserTask appears eight times in the list, and each occurrence is a
        // separate instance that runs on its own.
        val sync = Observable.fromIterable(arrayOf<DownloadTask>(
            AppUserTask(conference),
            ConfigTask(0, conference),
            MenuTask(conference),
            SessionTask(conference),
            ConfigTask(1, conference),
            PollTask(conference),
            MissionTask(conference),
            SponsorTask(conference),
            PosterTask(conference),
            BoothTask(0, conference),
            BoothTask(1, conference),
            TaskTask(conference),
            PresenterTask(conference),
            PresentationTask(conference),
            NewsTask(conference),
            WhosWhoTask(conference),
            GalleryTask(conference),
            HomeScreenTask(conference),
            HomeScreenImageTask(conference),
            DocumentTask(conference),
            TeamMemberTask(conference),
            AppUserTask(conference),
            AppUserTask(conference),
            AppUserTask(conference),
            AppUserTask(conference),
            AppUserTask(conference),
            AppUserTask(conference),
            AppUserTask(conference)
        ).toList())
            .flatMap(ServiceStepFunction<DownloadTask, Observable<Boolean>>(this, 2), 10)

        // andThen starts the task list only after phase one completes. ignoreElements drops the
        // true values, so the result only signals that everything has finished.
        return complete.andThen(sync)
            .ignoreElements()
            .doOnError(DownloadErrorConsumer(0))
            .onErrorComplete()
    }

    /**
     * Step bodies that ServiceStepFunction calls with the worker passed in, so they can reach its
     * private fields and downloadWithRetry.
     */
    companion object {
        /**
         * Step 3. The trampoline scheduler runs it on the subscribing thread, which here is the
         * thread where the poster download finished.
         */
        fun downloadSyncData(service: RetrieveEventInfoRxWorkService): Single<Boolean> {
            return service.downloadWithRetry(AccountSyncDownloader(service.conference), 22, Schedulers.trampoline())
        }

        /**
         * Step 1. It throws on a failed config download, which errors the whole config chain. On
         * success it loads the stored config for conferenceId, posts ConfigLoadedEvent, attaches
         * the config to the conference when one exists, and returns it for step 0.
         */
        fun applyConfig(service: RetrieveEventInfoRxWorkService, success: Boolean): ConfigInfo {
            if (!success) {
                // The 8 is the dataType that createWork uses for ConferenceDownloader, so the
                // message names the same data.
                throw Exception("Unable to download " + AppUtils.dataName(8) + " data")
            }
            val loader: DataLoader = ConfigDataLoader(service.applicationContext)
            val params = LoadParams()
            params.put("appEventID", service.conferenceId)
            val config = loader.load(params) as ConfigInfo
            EventBus.getDefault().post(ConfigLoadedEvent(config))
            if (service.conference != null) {
                service.conference!!.setConfig(config)
            }
            return config
        }

        /**
         * Step 4. It runs only on the branch taken when the home screen version is above 1.
         */
        fun downloadHomeScreenData(service: RetrieveEventInfoRxWorkService): Single<Boolean> {
            return service.downloadWithRetry(HomeScreenConfigDownloader(service.conference), 24, Schedulers.newThread())
        }

        /**
         * Step 6. It runs the paired and aux downloads on new threads in parallel and combines
         * their two Booleans with LeadMapperFunction(17).
         */
        fun downloadPairedData(service: RetrieveEventInfoRxWorkService): Single<Boolean> {
            return Single.zip(
                service.downloadWithRetry(PairedDataDownloader("0", service.conference), 32, Schedulers.newThread()),
                service.downloadWithRetry(AuxDataDownloader(service.conference), 12, Schedulers.newThread()),
                LeadMapperFunction(17)
            )
        }

        /**
         * Reached through the else branch of ServiceStepFunction with operation 7. Trampoline
         * keeps it on the thread that delivered step 6's result.
         */
        fun downloadSecondaryData(service: RetrieveEventInfoRxWorkService): Single<Boolean> {
            return service.downloadWithRetry(SecondaryDataDownloader(service.conference), 15, Schedulers.trampoline())
        }

        /**
         * Step 5. An exception thrown here is not turned into false, so it errors the zip in
         * downloadAllData, which skips LeadListConsumer and the task phase before the error is
         * dropped.
         */
        fun refreshConferenceData(service: RetrieveEventInfoRxWorkService) {
            LinkOpener.refresh(service.applicationContext, service.conference)
        }

        /**
         * Refreshes links, starts the Analytics service in the foreground with the config's event
         * id, and then posts the same ConferenceIdEvent that notifyDownloadComplete posts.
         */
        fun startAnalyticsAndNotify(service: RetrieveEventInfoRxWorkService, config: ConfigInfo) {
            LinkOpener.refresh(service.applicationContext, service.conference)
            val intent = Intent(service.applicationContext, Analytics::class.java)
            intent.putExtra("eventId", config.getAppEventID())
            ContextCompat.startForegroundService(service.applicationContext, intent)
            LogUtil.info("Downloading of events data completed")
            EventBus.getDefault().post(ConferenceIdEvent(service.conferenceId!!))
        }

        /**
         * Step 0. The returned Completable starts only when concatMapCompletable subscribes to it.
         */
        fun downloadAllData(service: RetrieveEventInfoRxWorkService, config: ConfigInfo): Completable {
            return service.downloadAllData(config)
        }

        /**
         * Called from the delay timer in createWork, so this event is posted after delaySeconds
         * whether or not the downloads have finished.
         */
        fun notifyDownloadComplete(service: RetrieveEventInfoRxWorkService) {
            LogUtil.info("Downloading of events data completed")
            EventBus.getDefault().post(ConferenceIdEvent(service.conferenceId!!))
        }

        /**
         * Turns DownloadRunner's false into an exception so that retry in downloadWithRetry can
         * run the download again. A call that returns does so with true.
         */
        fun downloadOrFail(service: RetrieveEventInfoRxWorkService, downloader: Downloader, dataType: Int): Boolean {
            DownloadRunner(1, service.conference)
            if (!DownloadRunner.download(downloader, dataType)) {
                throw Exception("Unable to download " + AppUtils.dataName(dataType) + " data")
            }
            return true
        }
    }

    private fun createForegroundInfo(title: String): ForegroundInfo {
        val channelId = "default"
        val notification = NotificationCompat.Builder(applicationContext, channelId).apply {
            setSmallIcon(R.mipmap.icon)
            setContentTitle(title)
            d()
            p()
        }.build()
            
        // The data sync type is passed only from API 34 on, where foreground work has to declare a
        // type. On older releases 0 is passed instead.
        val foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        } else {
            0
        }
        // The notification id is random on each call, so each run gets a fresh id and clashes with
        // another notification only by chance.
        return ForegroundInfo(Random().nextInt(), notification, foregroundServiceType)
    }
}
