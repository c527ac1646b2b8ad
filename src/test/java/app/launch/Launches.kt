package app.launch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ExpandableListView
import android.widget.TextView
import app.database.DatabaseHelper
import app.velrivik.LeadRetrievalTest
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.j256.ormlite.table.TableUtils
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.container.EventDataUpdater
import com.velnevio.mydefaultpname.network.EventRecord
import com.velnevio.mydefaultpname.settings.SettingsInfo
import loader.ActivityDataLoader
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import utils.AppUtils

/**
 * The app's server settings pointed at the one stand-in (LeadRetrievalTest's, which also serves the
 * lead API), and events launched the way the app launches them.
 */
object Launches {
    val server get() = LeadRetrievalTest.server

    /** Points the event server and lead API settings at the stand-in and forgets any launched event. */
    fun useStandIn() {
        val url = LeadRetrievalTest.url
        // commit, so the url is stored before anything reads it.
        AppUtils.getPrefs().edit().putString("leadApiUrl", url).commit()
        val settings = SettingsInfo().apply { app.serverUrl = url.trimEnd('/') }
        ActivityDataLoader(EventScribeApplication.getInstance()).save(settings)
        EventScribeApplication.setSettingsInfo(settings)
        EventScribeApplication.clearEventData()
    }

    /**
     * Launches the event whose app info (JSON with eventID and clientID, and the account when logged
     * in) and config the stand-in serves: the event data update stores them, then LoginService
     * publishes the event. Returns the next screen that it started.
     */
    fun launch(appInfo: String, config: String): Intent {
        useStandIn()
        val eventId = JsonParser.parseString(appInfo).asJsonObject["eventID"].asString
        // add(0, …) puts this app info first, ahead of any left by an earlier launch.
        server.records("appInfo").add(0, appInfo)
        // Cleared first, so exactly one config is served for the event.
        server.records("eventData/$eventId/8").apply { clear(); add(config) }
        // Event records and account details are cleared, so the wait below sees only this launch's
        // data.
        listOf(EventRecord::class.java, AccountDetails::class.java)
            .forEach { TableUtils.clearTable(DatabaseHelper.getInstance(EventScribeApplication.getAppContext()).connectionSource, it) }
        EventDataUpdater(eventId, 0).update()
        // The update finishes in the background; this waits until records of type 8 exist for the
        // event.
        waitFor { EventRecord.read(EventScribeApplication.getDatabase(), eventId, 8, Map::class.java).isNotEmpty() }
        // A bare activity that only serves to start the next screen from.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginService(screen, eventId).launchEvent()
        // Null when launchEvent started nothing.
        return shadowOf(screen).nextStartedActivity
    }

    /**
     * Launches the lead tests' event E1 of client C1, logged in as account 77 of exhibitor 5 and staff 9 with the action tags;
     * with the lead menu, the event data download also syncs the leads that the stand-in holds.
     */
    fun launchLeadEvent(vararg tags: String, leadMenu: Boolean = false): Intent {
        // leadJson is itself JSON text, so it is encoded again as a string inside the account.
        val leadJson = """{"settings":{"exhibitorId":5,"staffId":9},"config":{"tags":${Gson().toJson(tags)}}}"""
        // With leadMenu the config gains velriVikMenu and an empty velriVik object; the leading
        // comma joins them after navFgColor.
        return launch("""{"eventID":"E1","clientID":"C1","loggedIn":true,"account":{"accountID":"77","appClientID":"C1","appEventID":"E1",
            "leadJson":${Gson().toJson(leadJson)}}}""", """{"appEventID":"E1","navBgColor":"#112233","navFgColor":"#ffffff"
            ${if (leadMenu) ""","velriVikMenu":"Leads","velriVik":{}""" else ""}}""")
    }

    /** The labels of the banner screen's drawer, in order. */
    fun drawerLabels(banner: Activity): List<String> = banner.findViewById<ExpandableListView>(R.id.nav_list).let { list ->
        (0 until list.expandableListAdapter.groupCount).map { (list.expandableListAdapter.getGroupView(it, false, null, list) as TextView).text.toString() }
    }

    /** Taps the banner screen's drawer item with the label. */
    fun tapDrawer(banner: Activity, label: String) {
        // The label's group index is used as the position, which matches only while no group is
        // expanded; an unknown label gives -1.
        banner.findViewById<ExpandableListView>(R.id.nav_list).performItemClick(null, drawerLabels(banner).indexOf(label), 0)
    }

    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        // E.g. the default 10 seconds puts the deadline 10 000 ms ahead.
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Idling runs work posted to the main looper, which the condition may wait on.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Checked once more after the loop, so a timeout fails the test.
        assertTrue(done())
    }
}
