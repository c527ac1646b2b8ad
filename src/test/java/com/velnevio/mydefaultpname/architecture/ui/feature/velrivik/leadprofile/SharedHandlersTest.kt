/*
 * Checks the kind-numbered handlers ActivityCallback, MultiActionClickListener and
 * DialogClickListener under Robolectric, using the app's real database and screens. Each check
 * builds a handler from an integer kind, a target and a payload, fires it, and reads the effect
 * back from the target. That effect can be a returned string, adapter rows, a stored preference,
 * DAO rows, a started Intent or a dialog's state. Tables are cleared before rows are written, so
 * counts and lists depend only on what the test inserts. The tests share nothing beyond the
 * singleton DatabaseHelper reached through the application instance.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.database.DatabaseHelper
import com.google.gson.Gson
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.TableUtils
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity
import com.velnevio.mydefaultpname.appusers.ui.MultiActionClickListener
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListFilter
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActions
import com.velnevio.mydefaultpname.badges.BadgeActions
import com.velnevio.mydefaultpname.badges.BadgeOwner
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.gcm.FcmRegistrationService
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.tasks.TaskData
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import resource.LeadEditData
import staff.BoothStaffActions
import sync.SyncHelper
import utils.AppUtils

@RunWith(RobolectricTestRunner::class)
class SharedHandlersTest {
    /**
     * A getter, not a stored value, so each access asks DatabaseHelper.getInstance for the helper
     * of the current application instance.
     */
    private val db get() = DatabaseHelper.getInstance(EventScribeApplication.getInstance())
    private val users: Dao<AppUser, String> get() = db.getDao(AppUser::class.java)

    private fun user(id: String, first: String, last: String) =
        AppUser().apply { accountID = id; firstName = first; lastName = last; email = "$first@example.org" }

    @Test
    fun presentationTimeTextIsTheRangeOrTheStartAloneForTypeOneWithEqualStarts() {
        // Every case starts from a presentation running 9:00 to 10:00, changed by the block, and
        // goes to a kind-2 callback. Its Any() target is not read here, and the type string passed
        // third picks the format.
        fun time(type: String, build: PresentationData.() -> Unit) =
            ActivityCallback(2, Any(), type).call(PresentationData().apply { start = "9:00"; end = "10:00"; build() })
        // Type "2" gives "start - end". Type "1" drops the end only when startUNIX equals
        // sessionStartUnix (100 and 100) and keeps the range when they differ (100 and 200).
        assertEquals("9:00 - 10:00", time("2") {})
        assertEquals("9:00", time("1") { startUNIX = "100"; sessionStartUnix = "100" })
        assertEquals("9:00 - 10:00", time("1") { startUNIX = "100"; sessionStartUnix = "200" })
        // With end empty, sessionHeaderStart and sessionEnd give 8:30 - 11:00. A sessionStart
        // alone takes the place of start, giving 8:45 - 10:00.
        assertEquals("8:30 - 11:00", time("2") { sessionHeaderStart = "8:30"; end = ""; sessionEnd = "11:00" })
        assertEquals("8:45 - 10:00", time("2") { sessionStart = "8:45" })
    }

    @Test
    fun activityCallbackHandsResultsTokensAndSyncSavesToTheirTargets() {
        val list = Robolectric.buildActivity(UserListActivity::class.java).setup().get()
        val loaded = LeadEditData(Result.Status.SUCCESS, listOf(user("1", "Ann", "Lee"), user("2", "Bo", "Ray"), user("3", "Joann", "Kim")), null)
        // Kind 1 pushes a successful LeadEditData into the list screen with filter "ann". "Ann
        // Lee" and "Joann Kim" both match it regardless of case, "Bo Ray" is dropped, and the
        // adapter items are full-name strings.
        ActivityCallback(1, list, UserListFilter("ann")).onChanged(loaded)
        // The ListView is taken as the first child of the content frame, so the list screen's root
        // view must be that list.
        val shown = (list.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView).adapter
        assertEquals(listOf("Ann Lee", "Joann Kim"), (0 until shown.count).map { shown.getItem(it) })

        // Kind 3 stores the token under a key ending in the conference id, here
        // gcmRegistrationIdE7. The !! throws if conference E7 is not known.
        ActivityCallback(3, FcmRegistrationService(), Conference.getConference("E7")!!).onSuccess("token-7")
        assertEquals("token-7", AppUtils.getVal("gcmRegistrationIdE7"))

        // Cleared first so the sorted names come only from the two saves below. Kind 4 saves a
        // list and kind 5 saves a map's values, both through SyncHelper on execute.
        TableUtils.clearTable(db.connectionSource, AppUser::class.java)
        ActivityCallback(4, SyncHelper(db), listOf(user("1", "Ann", "Lee"))).execute()
        ActivityCallback(5, SyncHelper(db), mapOf("k" to user("2", "Bo", "Ray"))).execute()
        assertEquals(listOf("Ann", "Bo"), users.queryForAll().map { it.firstName }.sorted())
    }

    @Test
    fun multiActionKindsAndTheBadgeDialogReachTheirTargets() {
        // Clearing users means the details screen for id 501 finds exactly the user created next.
        TableUtils.clearTable(db.connectionSource, AppUser::class.java)
        users.create(user("501", "Ann", "Lee"))
        val details = Robolectric.buildActivity(AppUserDetailsActivity::class.java, Intent().putExtra("appUserId", "501")).setup().get()
        // Kind 0 with an EditText sends its text as the mail body. The started intent wraps the
        // mail intent in EXTRA_INTENT, addressed to the user's single email.
        MultiActionClickListener(0, EditText(details).apply { setText("Hello") }, details).onClick(details.window.decorView)
        val mail = shadowOf(details).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Hello" to "Ann@example.org", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString() to
            mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TextView(host)
        fun next() = shadowOf(host).nextStartedActivity
        // Kind 1 on LeadListActions opens LeadProfileActivity with the lead's accountID under
        // "LeadAccountID". Kind 3 on BadgeActions shows an alert whose message is the badge text.
        // Kind 4 opens the staff member's user details by id. next() pops each started intent, so
        // each assertion sees only its own.
        MultiActionClickListener(1, LeadListActions(host), Lead().apply { accountID = "77" }).onClick(view)
        assertEquals(LeadProfileActivity::class.java.name to "77", next().let { it.component!!.className to it.getStringExtra("LeadAccountID") })
        MultiActionClickListener(3, BadgeActions(host), "Top Scanner").onClick(view)
        assertEquals("Top Scanner", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        MultiActionClickListener(4, BoothStaffActions(host), BoothStaffItem("501", "Ann Lee")).onClick(view)
        assertEquals(AppUserDetailsActivity::class.java.name to "501", next().let { it.component!!.className to it.getStringExtra("appUserId") })

        // Task t1 is stored with scanned "0". Clicking the task screen's root button must disable
        // it and leave exactly one row with scanned "1".
        TableUtils.clearTable(db.connectionSource, TaskData::class.java)
        db.getDao<Dao<TaskData, String>, TaskData>(TaskData::class.java).create(Gson().fromJson("{\"taskID\":\"t1\",\"scanned\":\"0\"}", TaskData::class.java))
        val task = Robolectric.buildActivity(TaskDisplayActivity::class.java, Intent().putExtra("taskID", "t1")).setup().get()
        val button = task.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as Button
        button.performClick()
        assertFalse(button.isEnabled)
        assertEquals(1L, db.getDao<Dao<TaskData, String>, TaskData>(TaskData::class.java).queryBuilder().where().eq("scanned", "1").countOf())
        // Kind 6 starts the booth screen. Building BoothDisplayActivity from that same intent
        // shows the id and the name joined by a newline.
        MultiActionClickListener(6, task, BoothData("B12", "Acme")).onClick(button)
        val booth = shadowOf(task).nextStartedActivity
        assertEquals(BoothDisplayActivity::class.java.name, booth.component!!.className)
        val boothScreen = Robolectric.buildActivity(BoothDisplayActivity::class.java, booth).setup().get()
        assertEquals("B12\nAcme", (boothScreen.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)

        // DialogClickListener must both dismiss the shown dialog and finish the hosting activity.
        val dialog = AppCompatDialog(task).apply { show() }
        DialogClickListener(BadgeOwner("501"), dialog, task).onClick(button)
        assertTrue(!dialog.isShowing && task.isFinishing)
    }
}
