package com.velnevio.mydefaultpname.service

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.EventRecord
import com.velnevio.mydefaultpname.settings.SettingsInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import leads.LeadDownloadUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.StandInServer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class EventDownloadTest {
    private val server = StandInServer()
    private val application = RuntimeEnvironment.getApplication() as EventScribeApplication
    private val network = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Captured before any test clears the active network, so the tests can restore the same
     * connected info later.
     */
    private val connected = network.activeNetworkInfo
    /**
     * Installed as the computation scheduler in start, so timed waits on that scheduler pass only
     * when download or a test advances it.
     */
    private val scheduler = TestScheduler()
    /**
     * Counts calls to the stubbed lead download use case; JUnit builds a new test instance per
     * test, so each test starts at zero.
     */
    private val leadSyncs = AtomicInteger()

    @Before
    fun start() {
        val url = server.start().trimEnd('/')
        EventScribeApplication.setSettingsInfo(SettingsInfo().apply { app.serverUrl = url })
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        // Replaces the real lead download with one that only counts the call and completes at
        // once.
        application.leadDownloadUseCase = LeadDownloadUseCase { leadSyncs.incrementAndGet(); Completable.complete() }
    }

    @After
    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun config(event: String, leadMenu: String) =
        """{"appEventID":"$event","homeScreenVersion":2,"velriVikMenu":"$leadMenu","velriVik":{}}"""

    private fun login(event: String, leadJson: String) =
        EventScribeApplication.setAccountDetails(Gson().fromJson("""{"appEventID":"$event","leadJson":"$leadJson"}""", AccountDetails::class.java))

    private fun download(event: String): Result {
        // Enqueued under one unique name with REPLACE, so a second download in the same test
        // replaces any earlier pending request rather than queuing beside it.
        val request = OneTimeWorkRequest.Builder(RetrieveEventInfoRxWorkService::class.java)
            .setInputData(Data.Builder().putString("conferenceIdExtra", event).build()).build()
        val result = WorkManager.getInstance(application).enqueueUniqueWork("eventData", ExistingWorkPolicy.REPLACE, request)
        // Each pass moves the test scheduler on by 60 seconds and sleeps 50 ms so worker threads
        // can run; the loop has no timeout.
        while (!result.isDone) {
            scheduler.advanceTimeBy(60, TimeUnit.SECONDS)
            Thread.sleep(50)
        }
        return result.get()
    }

    private fun stored(event: String, type: Int) = EventRecord.read(EventScribeApplication.getDatabase(), event, type, Map::class.java).size

    @Test
    fun workerWaitsForConnectionThenDownloadsConfigAndEveryDataType() {
        for (type in (1..32) - listOf(10, 11, 13, 27)) {
            // Every listed type gets one record; types 30 and 32 are served under an extra path
            // segment, for example type 30 at eventData/e1/30/General and type 32 at
            // eventData/e1/32/0.
            server.records("eventData/e1/$type" + mapOf(30 to "/General", 32 to "/0")[type].orEmpty()).add("""{"type":$type}""")
        }
        // Type 8 is overwritten with the event config, here with the lead menu set.
        server.records("eventData/e1/8").apply { clear(); add(config("e1", "Leads")) }
        login("e1", "{}")
        // Starts offline and reconnects after 300 ms on another thread, so the worker must log at
        // least one connection wait before it downloads.
        shadowOf(network).setActiveNetworkInfo(null)
        thread { Thread.sleep(300); shadowOf(network).setActiveNetworkInfo(connected) }

        assertEquals(Result.success(), download("e1"))
        assertTrue(ShadowLog.getLogs().any { it.msg == "Waiting for a connection, attempt 1" })
        assertEquals("e1", Conference.getConference("e1")!!.getConfig()!!.getAppEventID())
        // Each seeded type must be stored exactly once; type 27 has no records, so nothing is
        // stored for it and the worker logs giving up while the work still succeeds.
        for (type in (1..32) - listOf(10, 11, 13, 27)) assertEquals("type $type", 1, stored("e1", type))
        assertEquals(0, stored("e1", 27))
        assertTrue(ShadowLog.getLogs().any { it.throwable?.message == "Gave up downloading Document data" })
        // Lead JSON "{}" together with the "Leads" menu triggers exactly one lead sync.
        assertEquals(1, leadSyncs.get())
    }

    @Test
    fun leadListSyncsOnlyWithLeadJsonAndLeadMenuAndNoConfigFailsTheWork() {
        server.records("eventData/e2/8").add(config("e2", "Leads"))
        // Empty lead JSON with a lead menu set: the download succeeds but no lead sync runs.
        login("e2", "")
        assertEquals(Result.success(), download("e2"))
        // Lead JSON present but the lead menu empty: again no sync.
        server.records("eventData/e2/8").apply { clear(); add(config("e2", "")) }
        login("e2", "{}")
        assertEquals(Result.success(), download("e2"))
        assertEquals(0, leadSyncs.get())

        // Event e3 has no records on the server, so no config can be fetched and the work fails.
        assertEquals(Result.failure(), download("e3"))
    }

    @Test
    fun conferenceSyncerRefreshesTheConferenceOnceOnline() {
        server.records("eventData/s1/8").add(config("s1", ""))
        shadowOf(network).setActiveNetworkInfo(null)
        // Runs on its own thread because refreshConference blocks while offline; after 500 ms the
        // conference must exist but have no config yet.
        val sync = thread { ConferenceSyncer(application).refreshConference("s1") }
        Thread.sleep(500)
        assertNull(Conference.getConference("s1")!!.getConfig())

        shadowOf(network).setActiveNetworkInfo(connected)
        // Waits at most 10 seconds for the refresh to finish once the network is back.
        sync.join(10_000)
        assertEquals("s1", Conference.getConference("s1")!!.getConfig()!!.getAppEventID())
    }
}
