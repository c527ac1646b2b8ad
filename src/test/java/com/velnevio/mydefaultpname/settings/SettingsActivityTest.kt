package com.velnevio.mydefaultpname.settings

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import app.database.DatabaseHelper
import app.launch.Launches
import com.google.gson.Gson
import com.velnevio.mydefaultpname.AboutAppActivity
import com.velnevio.mydefaultpname.BannerActivity
import com.velnevio.mydefaultpname.ContainerLoadActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.LogoutPopupActivity
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity
import com.velnevio.mydefaultpname.network.EventRecord
import com.velnevio.mydefaultpname.tasks.TaskData
import achievements.AchievementData
import com.velnevio.acvsevents.R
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
import org.robolectric.shadows.ShadowToast
import logging.LogUtil
import settingslist.SettingsItem
import utils.AppUtils

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the server from Launches at that moment instead of holding one
     * taken when the test object was built.
     */
    private val server get() = Launches.server
    private val db = DatabaseHelper.getInstance(app)
    private val gson = Gson()
    /**
     * Config that enables every optional settings row; start launches with it, and the other
     * configs are compared against it.
     */
    private val allOn = """{"hamburgerLabels":"{}","slideDownloads":"1","presentations":true,"showAudio":true,
        "appUsers":true,"appUserAccessLevels":"2,3","posters":true,"showPosterImages":"1"}"""

    @Before
    fun start() {
        // Cleared before each launch so rows from an earlier test, such as a saved account or
        // tasks, do not leak into this one.
        for (table in listOf("settings_info", "account_details", "tasks", "achievements", "report_entries")) {
            db.writableDatabase.execSQL("delete from $table")
        }
        listOf("accountSyncs", "usageData").forEach { server.records(it).clear() }
        event(allOn)
    }

    /** Launches event 42, logged in with Ada's account, with the config. */
    private fun event(config: String) = Launches.launch("""{"eventID":"42","clientID":"7","eventName":"Expo","eventCreateAccStyle":"1",
        "loggedIn":true,"account":{"accountID":"77","appClientID":"7","appEventID":"42","accountClientID":"7","accountEventID":"42",
        "accountKey":"k1","accountFirstName":"Ada","accountLastName":"Byron","accountEmail":"ada@example.org","accountShareFlag":"1",
        "accountAccessLevel":"2"}}""", config.replaceFirst("{", """{"appEventID":"42","""))

    /**
     * The tests use settingsOption 0 for the normal page and 1 for the container page; setup()
     * takes the activity through create, start and resume.
     */
    private fun open(option: Int = 0) = Robolectric.buildActivity(SettingsActivity::class.java,
        Intent(app, SettingsActivity::class.java).putExtra("settingsOption", option)).setup().get()

    private fun titles(screen: SettingsActivity) = screen.menuItems.map { (it as SettingsItem).title }

    /**
     * Replaces the menu with one item carrying the label's text, so position 0 is that item even
     * when the label is not among the listed rows, as with about_the_app and reset_scavenger_hunt;
     * idling the main looper afterwards lets posted work and dialogs appear.
     */
    private fun click(screen: SettingsActivity, label: Int) {
        screen.menuItems = listOf(SettingsItem("", screen.getString(label), 0))
        screen.onItemClick(null, null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun stored() = AppUtils.getSettingsInfo(app)

    /**
     * single() fails the test unless exactly one account row is stored.
     */
    private fun storedAccount() = db.getDao(AccountDetails::class.java).queryForAll().single()

    /**
     * Polls for up to 10 seconds, idling the main looper every 50 ms; it returns quietly on
     * timeout, so callers assert afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun normalPageListsTheAllowedItemsInSectionsAndShowsThem() {
        val screen = open()
        // Thirteen rows are expected with allOn, in this order.
        val expected = listOf(R.string.manage_content, R.string.save_favs_calendar, R.string.use_cell_large_files,
            R.string.download_hd_slides, R.string.poster_size, R.string.save_audio_files, R.string.autoplay_premium_content,
            R.string.update_my_registration, R.string.share_your_info_settings_label, R.string.edit_profile_settings_label,
            R.string.delete_user_account_setting_label, R.string.logout_setting_label, R.string.licenses).map { screen.getString(it) }
        assertEquals(expected, titles(screen))
        val rows = screen.recyclerView
        assertEquals(expected, (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.settings_title).text.toString() })
        // Section starts are recognised by a top margin above zero; with the thirteen rows they
        // fall on manage content (0), update my registration (7) and licenses (12).
        val headerRows = (0 until rows.childCount).filter { (rows.getChildAt(it).layoutParams as ViewGroup.MarginLayoutParams).topMargin > 0 }
        assertEquals(listOf(0, 7, 12), headerRows)
    }

    @Test
    fun eventSettingsLeaveOutTheirItems() {
        // Compared with the allOn list, this config together with a null share flag drops the
        // calendar, HD slides, poster size, share and edit profile rows.
        event("""{"suppressCalSync":true,"slideDownloads":"1","presentations":false,"posters":true,"showPosterImages":"0",
            "posterAudio":"1","appUsers":true,"appUserAccessLevels":"5"}""")
        EventScribeApplication.getAccountDetails().setAccountShareFlag(null)
        val screen = open()
        val expected = listOf(R.string.manage_content, R.string.use_cell_large_files, R.string.save_audio_files,
            R.string.autoplay_premium_content, R.string.update_my_registration, R.string.delete_user_account_setting_label,
            R.string.logout_setting_label, R.string.licenses).map { screen.getString(it) }
        assertEquals(expected, titles(screen))

        // Relaunching with allOn, whose access levels include the account's level "2", brings the
        // edit profile row back, while the null share flag still hides the share row.
        event(allOn)
        EventScribeApplication.getAccountDetails().setAccountShareFlag(null)
        val withAppUsers = titles(open())
        assertTrue(withAppUsers.contains(app.getString(R.string.edit_profile_settings_label)))
        assertFalse(withAppUsers.contains(app.getString(R.string.share_your_info_settings_label)))
    }

    @Test
    fun eachToggleSavesItsSetting() {
        val screen = open()
        // Finds the visible row by its title text and flips its switch, which fires the row's
        // change listener.
        fun toggle(label: Int) = (0 until screen.recyclerView.childCount).map { screen.recyclerView.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.settings_title).text == screen.getString(label) }
            .findViewById<Switch>(R.id.settings_toggle).toggle()
        toggle(R.string.download_hd_slides)
        toggle(R.string.use_cell_large_files)
        // These two flags land in the stored SettingsInfo, while the two audio flags below land on
        // the stored account.
        assertTrue(stored().isRetinaSlidesWhenAvailable)
        assertTrue(stored().isWifiOnly)
        toggle(R.string.save_audio_files)
        toggle(R.string.autoplay_premium_content)
        assertTrue(storedAccount().isSaveAudioFiles && storedAccount().isAutoPlayAudio)
        toggle(R.string.share_your_info_settings_label)
        // The share flag is sent to the server and saved in the background, so the test polls
        // until both the request and the stored "0" appear.
        waitFor { server.records("accountSyncs").isNotEmpty() && storedAccount().accountShareFlag == "0" }
        assertTrue(server.records("accountSyncs").single().contains("shareFlag=0"))
        assertEquals("0", storedAccount().accountShareFlag)
    }

    @Test
    fun calendarOptionIsSavedAfterThePermissionsAndPosterSizeOnTheAccount() {
        val screen = open()
        click(screen, R.string.save_favs_calendar)
        // Picking item 1 before the calendar permissions are granted must not save option 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertFalse(stored().getCalendarFavsOption() == 1)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        click(screen, R.string.save_favs_calendar)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        assertEquals(2, stored().getCalendarFavsOption())
        // Option 2 is saved both in storage and in the application's in-memory settings.
        assertEquals(2, EventScribeApplication.getSettingsInfo().getCalendarFavsOption())
        click(screen, R.string.poster_size)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // Item 1 of the poster size dialog saves "2400" as the account's poster quality.
        assertEquals("2400", storedAccount().posterQuality)
    }

    @Test
    fun licencesLogoutAboutAndManageContentOpenTheirScreens() {
        val screen = open()
        click(screen, R.string.licenses)
        // nextStartedActivity takes the started intents in order, so each click is checked right
        // after it.
        assertEquals("https://www.vendor.example/licenses", shadowOf(screen).nextStartedActivity.dataString)
        click(screen, R.string.logout_setting_label)
        val logout = shadowOf(screen).nextStartedActivity
        assertEquals(LogoutPopupActivity::class.java.name to "42", logout.component!!.className to logout.getStringExtra("eventId"))
        // About the app is not among the normal rows, but click still reaches its handler.
        click(screen, R.string.about_the_app)
        assertEquals(AboutAppActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        click(screen, R.string.manage_content)
        val manage = shadowOf(screen).nextStartedActivity
        assertEquals(SearchContentActivity::class.java.name to "42", manage.component!!.className to manage.getStringExtra("eventIdExtra"))
    }

    @Test
    fun resetScavengerHuntUnscansTasksAndDeletesTheirAchievements() {
        db.saveRecord(gson.fromJson("""{"achievementID":"a1"}""", AchievementData::class.java))
        // Task t1 belongs to event 42 and links achievement a1; t2 belongs to event 9 and must
        // stay scanned.
        db.saveRecord(gson.fromJson("""{"taskID":"t1","appEventID":"42","scanned":"1","achievement":{"achievementID":"a1"}}""", TaskData::class.java))
        db.saveRecord(gson.fromJson("""{"taskID":"t2","appEventID":"9","scanned":"1"}""", TaskData::class.java))
        click(open(), R.string.reset_scavenger_hunt)
        // Joins each row's taskID and scanned flag, so "t10" means t1 with scanned "0" and "t21"
        // means t2 still at "1".
        val scanned = db.readableDatabase.rawQuery("select taskID, scanned from tasks order by taskID", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) + c.getString(1) else null }.toList() }
        assertEquals(listOf("t10", "t21"), scanned)
        assertTrue(db.getDao(AchievementData::class.java).queryForAll().isEmpty())
    }

    @Test
    fun useIsRecordedSentAsUsageDataAndTheRatePromptWaitsForTwoLaunchesAndThreeActions() {
        // Seeds two, one and three records for types 1, 6 and 7; these counts come back in the
        // usage post.
        mapOf(1 to 2, 6 to 1, 7 to 3).forEach { (type, count) ->
            server.records("eventData/42/$type").apply { clear(); repeat(count) { add("""{"n":$it}""") } }
        }
        // The rate prompt settings are one "@@@"-separated string; the first banner launch must
        // not prompt yet.
        val banner = event("""{"hamburgerLabels":"{}","rateAppProps":"0@@@2@@@3"}""")
        Robolectric.buildActivity(BannerActivity::class.java, banner).setup()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Waits until the launch's download has stored records of all three seeded types.
        waitFor { listOf(1, 6, 7).all { EventRecord.count(db, "42", it) > 0 } }
        LogUtil.info("first line")
        LogUtil.info("second line")
        click(open(), R.string.send_app_usage)
        // The toast reads "Sending..." while the upload runs, so the wait ends once the request is
        // recorded and that toast has been replaced.
        waitFor { server.records("usageData").isNotEmpty() && ShadowToast.getTextOfLatestToast() != "Sending..." }
        // The recorded body is form-encoded, so prefixing a dummy URL lets Uri read its fields as
        // query parameters.
        val form = android.net.Uri.parse("http://form/?" + server.records("usageData").single())
        assertEquals(listOf("7", "42", "ReportingData"), listOf("appClientID", "appEventID", "dataType").map { form.getQueryParameter(it) })
        val fields = form.getQueryParameter("postData")!!.split("@@@")
        assertEquals(listOf("42", "7", "77", "Ada", "Byron", "ada@example.org"), fields.take(6))
        // Log lines come newest first: "second line" must occur before "first line" in field 6.
        assertTrue(fields[6].indexOf("second line") in 0 until fields[6].indexOf("first line"))
        // Fields 7 to 9 carry the record counts of the seeded types in the order 1, 6, 7.
        assertEquals(listOf("2", "1", "3"), fields.subList(7, 10))
        assertEquals("Usage Data has been sent", ShadowToast.getTextOfLatestToast())

        // After one more settings screen and a second banner launch, the rate prompt appears.
        open()
        Robolectric.buildActivity(BannerActivity::class.java, banner).setup()
        assertEquals("Rate Our App", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun containerModeListsFourItemsAndTheAlternateMenuRelaunches() {
        val screen = open(1)
        assertEquals(listOf(R.string.download_hd_slides, R.string.update_event_list, R.string.save_favs_calendar,
            R.string.use_alternate_menu).map { screen.getString(it) }, titles(screen))
        // Position 3 is the alternate menu row; clicking it stores the container testing flag and
        // restarts the container loader in a new, cleared task.
        screen.onItemClick(null, null, 3, 3)
        assertTrue(stored().isContainerJsonTesting)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ContainerLoadActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        // With the flag stored, the last row now offers the normal menu instead.
        assertEquals(screen.getString(R.string.use_normal_menu), titles(open(1)).last())
    }
}
