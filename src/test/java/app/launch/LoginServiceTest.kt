/*
 * Checks where LoginService sends a user who is not logged in. Each case inserts one app_info row
 * straight into the database, launches that event from one shared activity, and expects
 * DelegatedActivity with a delegate extra. The extra is 2 for a two-screen login with empty
 * turboLogin, 2 for a single-screen login, and 1 for a two-screen login with turboLogin set.
 */
package app.launch

import org.robolectric.RuntimeEnvironment
import android.app.Activity
import app.database.DatabaseHelper
import com.velnevio.mydefaultpname.activities.DelegatedActivity
import com.velnevio.mydefaultpname.settings.SettingsInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Runs raw SQL with the values bound as arguments.
     */
    private fun sql(sql: String, vararg args: Any) =
        DatabaseHelper.getInstance(app).writableDatabase.execSQL(sql, args)

    @Test
    fun othersGoToTheDelegatedLoginScreenByLoginStyle() {
        // A default settings record is stored before any launch.
        DatabaseHelper.getInstance(app).saveRecord(SettingsInfo())
        val cases = listOf(arrayOf("4201", "", "Two Screen Login", 2), arrayOf("4202", "x", "Single Screen Login", 2),
            arrayOf("4203", "x", "Two Screen Login", 1))
        for ((eventID, turbo, style, extra) in cases) {
            sql("insert into app_info (eventID, clientID, loggedIn, turboLogin, eventLoginStyle) values (?, '7', 0, ?, ?)",
                eventID, turbo, style)
            LoginService(screen, eventID as String).launchEvent()
            // Robolectric removes each started intent as it is read, so every pass checks only its
            // own launch.
            val next = shadowOf(screen).nextStartedActivity
            assertEquals(DelegatedActivity::class.java.name, next.component!!.className)
            assertEquals(extra, next.getIntExtra("activityDelegateExtraId", 0))
        }
    }
}
