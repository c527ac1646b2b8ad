/*
 * Runs the container launch flow against Launches' server and the real database. setUp empties the
 * app, app-info and account tables. It seeds container 8100 with 4100 Expo, 4200 Summit and 4999
 * Ghost, and app info in which 4100 is logged in with account 77 and 4200 is not. containerScreen
 * opens JanusLoadActivity, presses load and waits for names. tap then selects a row, and
 * nextScreen waits for and pops the started intent. Tests follow that intent into the banner,
 * login, settings, tags, who's-who and tutorial screens, or inspect logs when the server has no
 * data.
 */
package com.velnevio.mydefaultpname.janus

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.database.DatabaseHelper
import app.launch.Launches
import app.launch.Launches.drawerLabels
import app.launch.Launches.tapDrawer
import app.launch.Launches.waitFor
import com.google.gson.Gson
import com.j256.ormlite.table.TableUtils
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.BannerActivity
import com.velnevio.mydefaultpname.ContainerLoadActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.activities.DelegatedActivity
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.network.EventRecord
import com.velnevio.mydefaultpname.service.Analytics
import events.ConferenceIdEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.settings.SettingsActivity
import com.velnevio.mydefaultpname.tutorial.TutorialActivity
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity
import localdata.LeadLocalDataSource
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import utils.AppUtils

/** From the launch screen through the container screen to a launched event. */
@RunWith(RobolectricTestRunner::class)
class ContainerLaunchTest {
    /**
     * A getter, so each use reads Launches.server as it is at that moment.
     */
    private val server get() = Launches.server
    private val db get() = DatabaseHelper.getInstance(EventScribeApplication.getAppContext())

    @Before
    fun setUp() {
        Launches.useStandIn()
        listOf(JanusAppData::class.java, AppInfo::class.java, AccountDetails::class.java).forEach { TableUtils.clearTable(db.connectionSource, it) }
        server.records("containerEvents").apply {
            clear()
            listOf("4100" to "Expo", "4200" to "Summit", "4999" to "Ghost")
                .forEach { (id, name) -> add("""{"containerID":"8100","eventId":"$id","eventName":"$name"}""") }
        }
        server.records("appInfo").apply {
            // Drops records from other runs that hold a quoted value starting 41 or 42, including
            // ones launchLeadEvent puts at the front. After this, 4100 and 4200 are described only
            // by the two records added below.
            removeIf { it.contains("\"41") || it.contains("\"42") }
            add("""{"eventID":"4100","clientID":"7","eventName":"Expo","loggedIn":true,"turboLogin":"x","account":{"accountID":"77",
                "appClientID":"7","appEventID":"4100","leadJson":"{\"settings\":{\"exhibitorId\":5,\"staffId\":9}}"}}""")
            add("""{"eventID":"4200","clientID":"7","eventName":"Summit","loggedIn":false,"turboLogin":""}""")
        }
        // Cleared so the log search in the last test sees only this test's entries.
        ShadowLog.clear()
    }

    /**
     * Adapter items are event-name strings, read in list order.
     */
    private fun names(screen: JanusLoadActivity) = screen.findViewById<ListView>(R.id.janus_events).adapter
        .let { adapter -> (0 until adapter.count).map { adapter.getItem(it) as String } }

    /**
     * Waits up to the given seconds for an activity start, then pops it, so a later call sees only
     * starts made after this one.
     */
    private fun nextScreen(from: Activity, seconds: Int = 10): Intent {
        waitFor(seconds) { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    private fun containerScreen(containerId: String = "8100"): JanusLoadActivity {
        val screen = Robolectric.buildActivity(JanusLoadActivity::class.java, Intent(EventScribeApplication.getAppContext(), JanusLoadActivity::class.java)
            .putExtra(JanusLoadActivity.EXTRA_CONTAINER_ID, containerId)).setup().get()
        // Pressing load starts the download, and the helper returns once at least one name is
        // listed.
        screen.findViewById<View>(R.id.janus_load).performClick()
        waitFor { names(screen).isNotEmpty() }
        return screen
    }

    private fun Activity.findViewsWith(text: String, flags: Int) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, flags) }.isNotEmpty()

    /**
     * performItemClick needs a row view, so one is built from the adapter for that position.
     */
    private fun tap(screen: JanusLoadActivity, position: Int) {
        val list = screen.findViewById<ListView>(R.id.janus_events)
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
    }

    @Test
    fun theContainerDownloadStoresTheContainersEventsAndTheContainerScreenListsThem() {
        // With 4100 loaded, the launch screen downloads and stores container 8100's events before
        // opening the container screen, which lists them with no load press. After the table is
        // cleared and the id is set to -1, the screen opens titled for 8100 and stays empty until
        // load is pressed.
        AppUtils.getPrefs().edit().putString("loadedEventID", "4100").commit()
        val launch = Robolectric.buildActivity(ContainerLoadActivity::class.java).setup().get()
        val opened = Robolectric.buildActivity(JanusLoadActivity::class.java, nextScreen(launch)).setup().get()
        assertEquals(listOf("Expo", "Summit", "Ghost"), names(opened))

        TableUtils.clearTable(db.connectionSource, JanusAppData::class.java)
        AppUtils.getPrefs().edit().putString("loadedEventID", "-1").commit()
        val empty = Robolectric.buildActivity(ContainerLoadActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(JanusLoadActivity::class.java, nextScreen(empty)).setup().get()
        assertEquals("Events of container 8100", screen.findViewById<TextView>(R.id.janus_title).text.toString())
        assertEquals(emptyList<String>(), names(screen))
        screen.findViewById<View>(R.id.janus_load).performClick()
        waitFor { names(screen) == listOf("Expo", "Summit", "Ghost") }
    }

    @Test
    fun aTappedEventIsFetchedThenLaunchedToTheBannerOrTheDelegatedLogin() {
        // Tapping Expo, which is logged in, fetches its app info, stores account 77, event 4100
        // and client 7, then opens the banner. Summit, which is not logged in, opens
        // DelegatedActivity with delegate extra 2.
        val screen = containerScreen()
        tap(screen, 0)
        assertEquals(BannerActivity::class.java.name, nextScreen(screen, 15).component!!.className)
        assertEquals("77", EventScribeApplication.getAccountDetails().accountID)
        assertEquals("4100", AppUtils.getVal("loadedEventID"))
        assertEquals("7", AppUtils.getVal("loadedClientID"))

        tap(screen, 1)
        val login = nextScreen(screen, 15)
        assertEquals(DelegatedActivity::class.java.name, login.component!!.className)
        assertEquals(2, login.getIntExtra("activityDelegateExtraId", 0))

        // An app info fetch slower than four seconds still launches once it is done.
        TableUtils.clearTable(db.connectionSource, AppInfo::class.java)
        // This second server forwards every request to the main one but holds AppInfo.asp headers
        // for five seconds. Because AppInfo was cleared, the tap must refetch, and the banner
        // still has to appear within the 15-second wait.
        val slow = MockWebServer().apply { dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = server.dispatch(request)
                .apply { if (request.path!!.endsWith("AppInfo.asp")) setHeadersDelay(5, TimeUnit.SECONDS) }
        } }
        // The serverUrl is pointed at the delayed server, with its trailing slash trimmed, so
        // later fetches go through it. The server is shut down after the check.
        EventScribeApplication.getSettingsInfo().app.serverUrl = slow.url("/").toString().trimEnd('/')
        tap(screen, 0)
        assertEquals(BannerActivity::class.java.name, nextScreen(screen, 15).component!!.className)
        slow.shutdown()
    }

    @Test
    fun theBannerScreensDrawerNamesTheEventAndClearEventUnloadsItAndReturnsToTheContainerScreen() {
        val screen = containerScreen()
        tap(screen, 0)
        // The drawer lists the event name, Clear Event and Update Event. Tapping the event name
        // starts nothing and leaves the banner open.
        val banner = Robolectric.buildActivity(BannerActivity::class.java, nextScreen(screen, 15)).setup().get()
        assertEquals(listOf("Expo", "Clear Event", "Update Event"), drawerLabels(banner))
        tapDrawer(banner, "Expo")
        assertNull(shadowOf(banner).nextStartedActivity)
        assertFalse(banner.isFinishing)

        // Clear Event resets the loaded id to -1 and drops the event info. It then returns to the
        // launch screen, which opens the container screen again.
        tapDrawer(banner, "Clear Event")
        assertEquals("-1", AppUtils.getVal("loadedEventID"))
        assertNull(EventScribeApplication.getEventInfo())
        val launch = Robolectric.buildActivity(ContainerLoadActivity::class.java, nextScreen(banner)).setup().get()
        assertEquals(JanusLoadActivity::class.java.name, nextScreen(launch).component!!.className)
    }

    @Test
    fun aRelaunchShowsTheContainerScreenWhoseRemoveEventContentAsksFirst() {
        val screen = containerScreen()
        tap(screen, 0)
        nextScreen(screen, 15)
        // Relaunching with 4100 loaded shows the container screen with a single Remove Event
        // Content view. Pressing it only asks for confirmation, and the id stays 4100 until the
        // positive button clears it to -1 and deletes 4100's app info.
        val launch = Robolectric.buildActivity(ContainerLoadActivity::class.java).setup().get()
        val container = Robolectric.buildActivity(JanusLoadActivity::class.java, nextScreen(launch)).setup().get()
        ArrayList<View>().also { container.window.decorView.findViewsWithText(it, "Remove Event Content", View.FIND_VIEWS_WITH_TEXT) }
            .single().performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(container.getString(R.string.remove_event_content_confirmation_dialog), shadowOf(dialog).message)
        assertEquals("4100", AppUtils.getVal("loadedEventID"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("-1", AppUtils.getVal("loadedEventID"))
        assertTrue(db.getDao(AppInfo::class.java).queryForAll().none { it.eventID == "4100" })
    }

    /**
     * Serves the event logged in with account 77 of exhibitor 5 and staff 9 and two action tags, its
     * config, a who's-who person and a lead; stores a lead licence; taps the event on its container's screen.
     */
    private fun launchLeadEvent(eventId: String, containerId: String, position: Int): Intent {
        // The quotes are escaped because this JSON is embedded as a string value inside the
        // app-info record below. Its config carries the two tags the tags screen later lists.
        val leadJson = """{\"settings\":{\"exhibitorId\":5,\"staffId\":9},\"config\":{\"tags\":[\"Call back\",\"Demo\"]}}"""
        // The labels entry maps to "Speakers", which the who's-who screen later shows in its
        // banner.
        server.records("appInfo").add(0, """{"eventID":"$eventId","clientID":"7","eventName":"Expo","loggedIn":true,"labels":"{\"24\":\"Speakers\"}",
            "account":{"accountID":"77","appClientID":"7","appEventID":"$eventId","leadJson":"$leadJson"}}""")
        // The .../8 record holds config fields that are read back later: nav colours, the lead
        // menu and a tutorial image labelled "ad 1". The .../20 record holds person w1.
        server.records("eventData/$eventId/8").apply {
            clear()
            add("""{"appEventID":"$eventId","hamburgerLabels":"{}","navFgColor":"#ffffff","navBgColor":"#112233","velriVikMenu":"Leads",
                "velriVik":{},"whoJson":"[]","tutorialSettings":{"imageBaseUrl":"http://images.test","sponsorScreenWidgets":[{"images":
                {"a":{"id":1,"portImage":"one.png","accessibilityLabel":"ad 1"}},"timeInterval":5}]}}""")
        }
        server.records("eventData/$eventId/20").apply { clear(); add("""{"whoId":"w1","whoFN":"Ann","whoLN":"Lee","whoBio":"Chair","whoWhosCustomFields":[]}""") }
        server.records("leads/$eventId").apply { clear(); add("""{"accountID":"501","id":"9501","fn":"Ann","ln":"Lee"}""") }
        server.records("tagPush").clear()
        // The device id is fixed as in the tags test, and the lead table is emptied so lead 501
        // can only come from this event's download.
        Settings.Secure.putString(EventScribeApplication.getAppContext().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        TableUtils.clearTable(db.connectionSource, LeadEntity::class.java)
        LeadLocalDataSource().saveLicense(VelriVikLicenseEntity().apply { this.eventId = eventId; clientId = "7"; accountId = "77"; licenseId = 42 })
            .blockingAwait()
        val screen = containerScreen(containerId)
        tap(screen, position)
        return nextScreen(screen, 15)
    }

    @Test
    fun theLaunchedEventsDataReachesTheSettingsTagsWhoAndTutorialScreens() {
        // Waits for both the config and lead 501, since every later screen reads them.
        launchLeadEvent("4100", "8100", 0)
        waitFor { EventScribeApplication.getEventInfo().config != null && LeadLocalDataSource().getLead("501") != null }

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Waits until the settings screen shows text matching the licenses string.
        waitFor { settings.findViewsWith(settings.getString(R.string.licenses), View.FIND_VIEWS_WITH_TEXT) }

        val tags = Robolectric.buildActivity(LeadActionsActivity::class.java, Intent(EventScribeApplication.getAppContext(), LeadActionsActivity::class.java)
            .putExtra("LeadAccountID", "501")).setup().get()
        fun rows() = (0 until tags.tagsRecyclerView.childCount).map { tags.tagsRecyclerView.getChildAt(it) as TextView }
        waitFor { rows().isNotEmpty() }
        assertEquals(listOf("Call back", "Demo"), rows().map { it.text.toString() })
        // Tapping row 1 (Demo) on the downloaded lead sends tags "1", along with exhibitor 5 and
        // staff 9 from leadJson's settings.
        rows()[1].performClick()
        tags.saveButton.performClick()
        waitFor { tags.isFinishing }
        val push = Gson().fromJson(server.records("tagPush").single(), Map::class.java)
        assertEquals(listOf("1", "5", "9"), listOf(push["tags"], push["exhibitorID"], push["staffID"]))

        val who = Robolectric.buildActivity(WhoDetailsActivity::class.java, Intent(EventScribeApplication.getAppContext(), WhoDetailsActivity::class.java)
            .putExtra("whoId", "w1")).setup().get()
        // The banner's first child shows the "Speakers" label from the app-info labels.
        assertEquals("Speakers", (who.findViewById<ViewGroup>(R.id.banner_container).getChildAt(0) as TextView).text)
        assertEquals("Ann Lee", who.findViewById<TextView>(R.id.name).text.toString())
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        assertTrue(tutorial.findViewsWith("ad 1", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION))
    }

    /**
     * An EventBus subscriber that records each ConferenceIdEvent's id. The CopyOnWriteArrayList
     * lets the polling test read the list while ids are added.
     */
    class Downloads {
        val ended = CopyOnWriteArrayList<String>()

        @Subscribe
        fun onEvent(event: ConferenceIdEvent) {
            ended.add(event.conferenceId)
        }
    }

    @Test
    fun aFirstLaunchDownloadsTheEventsDataToItsLastStepAndUpdateEventDownloadsAgain() {
        // Registered before the launch so the end of the first download is caught, and
        // unregistered at the end so no subscriber outlives the test.
        val downloads = Downloads().also { EventBus.getDefault().register(it) }
        server.records("containerEvents").add("""{"containerID":"8200","eventId":"4500","eventName":"Fair"}""")
        val banner = Robolectric.buildActivity(BannerActivity::class.java, launchLeadEvent("4500", "8200", 0)).setup().get()
        // A ConferenceIdEvent for 4500 marks the end of the download. By then there is one record
        // for 4500 under 20, the config and conference config name 4500, lead 501 is stored and
        // the Analytics service has started.
        waitFor(20) { downloads.ended.contains("4500") }
        assertEquals(1, EventRecord.read(db, "4500", 20, Map::class.java).size)
        assertEquals("4500", EventScribeApplication.getEventInfo().config.getAppEventID())
        assertEquals("Ann", LeadLocalDataSource().getLead("501")!!.fn)
        assertEquals("4500", Conference.getConference("4500")!!.getConfig()!!.getAppEventID())
        assertEquals(Analytics::class.java.name, shadowOf(EventScribeApplication.getInstance()).nextStartedService.component!!.className)

        // Replaces the front .../8 record with one whose navFgColor is #000000. After Update
        // Event, a second ConferenceIdEvent for 4500 must show the new colour.
        server.records("eventData/4500/8").apply { add(0, removeAt(0).replace("#ffffff", "#000000")) }
        tapDrawer(banner, "Update Event")
        assertEquals("Event Data is being updated in the background.", ShadowToast.getTextOfLatestToast())
        waitFor(20) { downloads.ended.count { it == "4500" } == 2 }
        assertEquals("#000000", EventScribeApplication.getEventInfo().config.navFgColor)
        EventBus.getDefault().unregister(downloads)
    }

    @Test
    fun aSecondEventLaunchedInTheSameRunStoresItsOwnLeads() {
        // Events 4600 and 4700 each get container, app-info, config and lead records, with client
        // ids c4600 and c4700 and disjoint lead ids. After both are launched in turn, each event's
        // stored leads match its own list and 4600's remain intact.
        val leads = mapOf("4600" to listOf("501", "502"), "4700" to listOf("601", "602", "603"))
        leads.forEach { (eventId, ids) ->
            server.records("containerEvents").add("""{"containerID":"8300","eventId":"$eventId","eventName":"Fair"}""")
            server.records("appInfo").add(0, """{"eventID":"$eventId","clientID":"c$eventId","loggedIn":true,"account":{"accountID":"a$eventId",
                "appClientID":"c$eventId","appEventID":"$eventId","leadJson":"{\"settings\":{\"exhibitorId\":5,\"staffId\":9}}"}}""")
            server.records("eventData/$eventId/8").apply { clear(); add("""{"appEventID":"$eventId","velriVikMenu":"Leads","velriVik":{}}""") }
            server.records("leads/$eventId").apply { clear(); ids.forEach { add("""{"accountID":"$it","id":"9$it"}""") } }
        }
        TableUtils.clearTable(db.connectionSource, LeadEntity::class.java)
        // Reads the stored leads for an event and its client id with the fixed argument 6, and
        // returns their account ids sorted.
        fun stored(eventId: String) = LeadLocalDataSource().getLeads(eventId, "c$eventId", 6).mapNotNull { it.accountID }.sorted()
        Settings.Secure.putString(EventScribeApplication.getAppContext().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val screen = containerScreen("8300")
        tap(screen, 0)
        nextScreen(screen, 15)
        waitFor(20) { stored("4600") == leads["4600"] }
        tap(screen, 1)
        nextScreen(screen, 15)
        waitFor(30) { stored("4700") == leads["4700"] }
        assertEquals(leads["4600"], stored("4600"))
    }

    @Test
    fun anEventTheServerDoesNotKnowIsLoggedAndNothingIsLaunched() {
        // Tapping Ghost, row 2, must log a NullPointerException and a 404 for AppInfo.asp. It must
        // also start no activity and set no event info.
        val screen = containerScreen()
        tap(screen, 2)
        waitFor(15) { ShadowLog.getLogs().any { it.throwable is NullPointerException } }
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("HTTP 404 from") && it.msg.endsWith("/app/events/AppInfo.asp") })
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(screen).nextStartedActivity)
        assertNull(EventScribeApplication.getEventInfo())
    }
}
