package app.ui

import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.database.DatabaseHelper
import app.launch.Launches
import app.lead.usecase.LeadNotesParams
import app.lead.usecase.SaveLeadNotesUseCase
import com.google.gson.Gson
import com.j256.ormlite.dao.Dao
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.ContainerLoadActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.popups.PopupActivity
import com.velnevio.mydefaultpname.settings.SettingsInfo
import localdata.LeadLocalDataSource
import nav.ActivityHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import utils.AppUtils
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class NavItemsTest {
    private val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private var closed = false
    private val host = object : ActivityHost {
        override fun getActivity(): FragmentActivity = screen
        override fun close() { closed = true }
    }

    @Test
    fun drawerShowsHeaderAndPlainItems() {
        val header = NavItem("Event").apply { markDone() }
        val adapter = NavExpandableAdapter(screen, listOf(header, ClearEventNavItem("Clear Event")))
        val headerView = adapter.getGroupView(0, false, null, null)
        assertEquals("Event", (headerView.findViewById<TextView>(R.id.list_item_section_text)).text)
        assertEquals("Clear Event", (adapter.getGroupView(1, false, null, null) as TextView).text)
        assertEquals(R.id.list_content, adapter.getGroupView(1, false, null, null).id)

        header.runAction(host)
        assertFalse(closed)
    }

    @Test
    fun clearEventStoresNoEventClearsItsDataAndRelaunches() {
        AppUtils.setCurrentEvent("42", "7")
        EventScribeApplication.setAccountDetails(AccountDetails())

        ClearEventNavItem("Clear Event").runAction(host)

        assertEquals("-1", AppUtils.getPrefs().getString("loadedEventID", null))
        assertEquals("-1", AppUtils.getPrefs().getString("loadedClientID", null))
        assertNull(EventScribeApplication.getAccountDetails())
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ContainerLoadActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(screen.isFinishing)
        assertTrue(closed)
    }

    @Test
    fun updateEventMarksAndFetchesTheEvent() {
        val server = StandInServer()
        val settings = SettingsInfo().apply { app.serverUrl = server.start().trimEnd('/') }
        EventScribeApplication.setSettingsInfo(settings)
        server.records("appInfo").add("""{"eventID":"4300","clientID":"9"}""")

        UpdateEventNavItem("Update Event", Conference.getConference("4300")!!).runAction(host)

        assertTrue(AppUtils.getPrefs().getBoolean("eventUpdate4300", false))
        assertEquals("Event Data is being updated in the background.", ShadowToast.getTextOfLatestToast())
        val dao: Dao<AppInfo, String> = DatabaseHelper.getInstance(screen).getDao(AppInfo::class.java)
        val deadline = System.currentTimeMillis() + 10_000
        while (dao.queryForId("4300") == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("9", dao.queryForId("4300").clientID)
        assertTrue(closed)
        server.stop()
    }

    @Test
    fun whileALeadPushRunsUpdateEventOnlyShowsTheWaitPopup() {
        Launches.launchLeadEvent()
        Settings.Secure.putString(screen.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        LeadLocalDataSource().updateLead(Gson().fromJson("""{"accountID":"501","id":"1501","eventId":"E1","clientId":"C1"}""",
            LeadEntity::class.java)).blockingAwait()
        val update = UpdateEventNavItem("Update Event", Conference.getConference("E1")!!)
        AppUtils.getPrefs().edit().remove("eventUpdateE1").commit()
        Launches.server.records("leadApiDelayMillis").add("1500")
        try {
            val push = thread { SaveLeadNotesUseCase(EventScribeApplication.newLeadRepository()).buildUseCaseSingle(LeadNotesParams("501", "Hi")).blockingGet() }
            Launches.waitFor { AppUtils.isLeadPushInProgress(screen) }
            update.runAction(host)
            val next = shadowOf(screen).nextStartedActivity
            assertEquals(PopupActivity::class.java.name, next.component!!.className)
            assertEquals("Please wait", Robolectric.buildActivity(PopupActivity::class.java, next).setup().get().title)
            assertFalse(AppUtils.getPrefs().getBoolean("eventUpdateE1", false))
            push.join()
        } finally {
            Launches.server.records("leadApiDelayMillis").clear()
        }
        Launches.waitFor { !AppUtils.isLeadPushInProgress(screen) }
        update.runAction(host)
        assertTrue(AppUtils.getPrefs().getBoolean("eventUpdateE1", false))
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
