/*
 * Robolectric tests of what e's isSessionExpired and showRateAppDialogIfNeeded return or show for
 * stored data. Before each test the user_account and report_entries tables and the shared
 * preferences are emptied, so every case builds its own state. login writes a UserAccount row plus
 * the janusAccountID and lmsLastLogin preferences. usage writes ReportEntry rows for client 7 and
 * event 42, and prompt passes a ConfigInfo whose rateAppProps string holds @@@-separated
 * thresholds. The prompt test follows the positive button to the store intent and checks that
 * rateAppShowed blocks a second prompt.
 */
package com.google.android.exoplayer2.decoder

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import app.database.DatabaseHelper
import com.google.gson.Gson
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.janus.UserAccount
import com.velnevio.mydefaultpname.reporting.ReportEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import utils.AppUtils

@RunWith(RobolectricTestRunner::class)
class ETest {
    private val db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
    private val gson = Gson()
    /**
     * Account for client 7 and event 42, the same client and event ids that usage writes into each
     * ReportEntry.
     */
    private val account = gson.fromJson("""{"accountID":"77","appClientID":"7","appEventID":"42"}""", AccountDetails::class.java)
    /**
     * One day in milliseconds; usage subtracts daysAgo multiples of it from the current time to
     * back-date report entries.
     */
    private val day = 86_400_000L

    @Before
    fun clear() {
        // Only these two tables are wiped; commit, unlike apply, finishes the preference clear
        // before the test body reads it.
        for (table in listOf("user_account", "report_entries")) db.writableDatabase.execSQL("delete from $table")
        AppUtils.getPrefs().edit().clear().commit()
    }

    /**
     * Stores account u1 with the given sessionTimeout (null leaves it unset) and makes it the
     * current account, with a last login secondsAgo seconds before now.
     */
    private fun login(secondsAgo: Long, timeout: Long?) {
        db.saveRecord(gson.fromJson("""{"accountID":"u1","sessionTimeout":$timeout}""", UserAccount::class.java))
        AppUtils.getPrefs().edit().putString("janusAccountID", "u1")
            .putLong("lmsLastLogin", System.currentTimeMillis() - secondsAgo * 1000).commit()
    }

    @Test
    fun sessionExpiresOnlyPastTheAccountsTimeout() {
        // With no account id in the cleared preferences, the session is not treated as expired.
        assertFalse(e.isSessionExpired())
        login(100, 50)
        // Worked case: a last login 100 s ago against a timeout of 50 is expired, while a timeout
        // of 500 below is not, and a null timeout is not expired either.
        assertTrue(e.isSessionExpired())
        login(100, 500)
        assertFalse(e.isSessionExpired())
        login(100, null)
        assertFalse(e.isSessionExpired())
        // An account id with no stored row also reports not expired, even though lmsLastLogin from
        // the earlier call still lies 100 s back.
        AppUtils.putPreference("janusAccountID", "gone")
        assertFalse(e.isSessionExpired())
    }

    /**
     * Writes count ReportEntry rows of the given type, each timed daysAgo days before now; for
     * example, usage(1, 2, 3) adds two type-1 entries three days old.
     */
    private fun usage(type: Int, count: Int, daysAgo: Long) = repeat(count) {
        db.saveRecord(gson.fromJson("""{"appClientID":"7","appEventID":"42","type":$type,"time":${System.currentTimeMillis() - daysAgo * day}}""", ReportEntry::class.java))
    }

    private fun prompt(props: String): AlertDialog? {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShadowAlertDialog.reset()
        // A fresh Activity is built for every call and the shadow's dialog record is reset, so
        // getLatestAlertDialog returns null unless this call showed a dialog.
        e.showRateAppDialogIfNeeded(account, gson.fromJson("""{"rateAppProps":"$props"}""", ConfigInfo::class.java), db, screen)
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun ratePromptShowsOncePerClientWhenAllThresholdsAreMetAndYesOpensTheStore() {
        usage(1, 2, 3)
        usage(2, 3, 0)
        // The stored usage is two type-1 entries three days old and three type-2 entries from
        // today. Each rejected string raises one of the three values of the accepted 3@@@2@@@3 by
        // one, and a string with only two parts shows nothing either.
        assertNull(prompt("3@@@3@@@3"))
        assertNull(prompt("4@@@2@@@3"))
        assertNull(prompt("3@@@2@@@4"))
        assertNull(prompt("3@@@2"))
        val dialog = prompt("3@@@2@@@3")!!
        // Showing the prompt stores the account's client id under rateAppShowed.
        assertEquals("7", AppUtils.getVal("rateAppShowed"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs anything the click posted before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("market://details?id=com.velnevio.acvsevents", store.dataString)
        // Same accepted thresholds, but rateAppShowed already holds client 7, so no second dialog
        // appears.
        assertNull(prompt("3@@@2@@@3"))
    }
}
