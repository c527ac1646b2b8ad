package app.launch

import org.robolectric.RuntimeEnvironment
import android.app.Activity
import app.database.DatabaseHelper
import com.velnevio.mydefaultpname.BannerActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.activities.DelegatedActivity
import com.velnevio.mydefaultpname.settings.SettingsInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import utils.AppUtils

@RunWith(RobolectricTestRunner::class)
class LoginServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer()
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    private fun sql(sql: String, vararg args: Any) =
        DatabaseHelper.getInstance(app).writableDatabase.execSQL(sql, args)

    @Test
    fun withNoAppInfoTheEventIsFetchedThenTheLoggedInUserGoesToTheBanner() {
        val settings = SettingsInfo().apply { app.serverUrl = server.start().trimEnd('/') }
        DatabaseHelper.getInstance(app).saveRecord(settings)
        EventScribeApplication.setSettingsInfo(settings)
        server.records("appInfo").add("""{"eventID":"4100","clientID":"7","loggedIn":true,"turboLogin":"x"}""")
        sql("insert into janus_app_data (appEventID) values (?)", "4100")
        sql("insert into account_details (accountID, appClientID, appEventID) values (?, ?, ?)", "77", "7", "4100")

        LoginService(screen, "4100").launchEvent()

        assertEquals(BannerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("77", EventScribeApplication.getAccountDetails().accountID)
        assertEquals("4100", AppUtils.getVal("loadedEventID"))
        assertEquals("7", AppUtils.getVal("loadedClientID"))
    }

    @Test
    fun othersGoToTheDelegatedLoginScreenByLoginStyle() {
        DatabaseHelper.getInstance(app).saveRecord(SettingsInfo())
        val cases = listOf(arrayOf("4201", "", "Two Screen Login", 2), arrayOf("4202", "x", "Single Screen Login", 2),
            arrayOf("4203", "x", "Two Screen Login", 1))
        for ((eventID, turbo, style, extra) in cases) {
            sql("insert into app_info (eventID, clientID, loggedIn, turboLogin, eventLoginStyle) values (?, '7', 0, ?, ?)",
                eventID, turbo, style)
            LoginService(screen, eventID as String).launchEvent()
            val next = shadowOf(screen).nextStartedActivity
            assertEquals(DelegatedActivity::class.java.name, next.component!!.className)
            assertEquals(extra, next.getIntExtra("activityDelegateExtraId", 0))
        }
    }
}
