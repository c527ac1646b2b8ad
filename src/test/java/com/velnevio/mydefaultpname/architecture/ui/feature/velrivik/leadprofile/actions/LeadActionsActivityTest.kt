/*
 * Runs LeadActionsActivity end to end under Robolectric against LeadRetrievalTest's lead server.
 * setUp points the lead API preference at that server and registers three tag names through
 * Launches. It also fixes the device id and empties the lead table, the license table and the
 * recorded tag pushes, so every test starts alike. Each test writes a lead through
 * LeadLocalDataSource, opens the screen for account 501 and lets waitFor drain the main looper
 * until loading or saving settles. Assertions then read the rows, button visibility, activity
 * result, the local lead's tags and the body the server received.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.database.DatabaseHelper
import app.velrivik.LeadRetrievalTest
import com.google.gson.Gson
import com.j256.ormlite.table.TableUtils
import app.launch.Launches
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import localdata.LeadLocalDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.AppUtils

@RunWith(RobolectricTestRunner::class)
class LeadActionsActivityTest {
    private val server get() = LeadRetrievalTest.server
    private val local get() = LeadLocalDataSource()

    @Before
    fun setUp() {
        // commit() writes synchronously, so the URL is stored before any screen reads it.
        AppUtils.getPrefs().edit().putString("leadApiUrl", LeadRetrievalTest.url).commit()
        Launches.launchLeadEvent("Call back", "Demo", "Send brochure")
        val app = EventScribeApplication.getInstance()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val db = DatabaseHelper.getInstance(app)
        listOf(LeadEntity::class.java, VelriVikLicenseEntity::class.java).forEach { TableUtils.clearTable(db.connectionSource, it) }
        server.records("tagPush").clear()
    }

    /**
     * The fields go through a map, then JSON, then LeadEntity via Gson, so the keys must match the
     * entity's serialized names. blockingAwait holds the test until the write completes.
     */
    private fun storeLead(serverId: String?, tags: String) = local.updateLead(Gson().fromJson(Gson().toJson(mapOf("accountID" to "501",
        "id" to serverId, "eventId" to "E1", "clientId" to "C1", "fn" to "Ann", "ln" to "Lee", "leadDateScanned" to "2026-03-01", "tags" to tags)), LeadEntity::class.java)).blockingAwait()

    private fun open(accountId: String?): LeadActionsActivity {
        val intent = Intent(EventScribeApplication.getInstance(), LeadActionsActivity::class.java)
        accountId?.let { intent.putExtra("LeadAccountID", it) }
        return Robolectric.buildActivity(LeadActionsActivity::class.java, intent).setup().get()
    }

    /**
     * Polls at most 250 times, 20 ms apart, which is about five seconds. It runs pending
     * main-looper work before each check and throws if the condition never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Only rows currently attached to the RecyclerView are read.
     */
    private fun LeadActionsActivity.rows() = (0 until tagsRecyclerView.childCount).map { tagsRecyclerView.getChildAt(it) as TextView }

    @Test
    fun twoTappedTagsAreMergedWithTheLeadsTagsSentAndTheScreenFinishesWithTheId() {
        // With a license stored and server id 1501, the lead starts with tag "1". Tapping rows 0
        // and 2 gives "1,0,2": existing tags come first and new row indexes follow in tap order.
        // The same string is both stored and sent to the server.
        local.saveLicense(VelriVikLicenseEntity().apply { eventId = "E1"; clientId = "C1"; accountId = "77"; licenseId = 42 }).blockingAwait()
        storeLead("1501", "1")
        val screen = open("501")
        waitFor { screen.rows().isNotEmpty() && screen.loading.visibility == View.INVISIBLE }
        assertEquals(listOf("Call back", "Demo", "Send brochure"), screen.rows().map { it.text.toString() })
        // The save button stays hidden until a tag is selected.
        assertEquals(View.GONE, screen.saveButton.visibility)
        screen.rows()[0].performClick()
        screen.rows()[2].performClick()
        assertEquals(View.VISIBLE, screen.saveButton.visibility)
        screen.saveButton.performClick()
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("501", shadowOf(screen).resultIntent.getStringExtra("LeadAccountID"))
        assertEquals("1,0,2", local.getLead("501")!!.tags)
        assertEquals("1,0,2", Gson().fromJson(server.records("tagPush").single(), Map::class.java)["tags"])
    }

    @Test
    fun noAccountIdLoadsNoListAndNothingSelectedSavesNothing() {
        // Without LeadAccountID nothing loads, and a save with no selection neither finishes the
        // screen nor pushes anything.
        val screen = open(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, screen.tagsRecyclerView.childCount)
        screen.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertTrue(server.records("tagPush").isEmpty())
    }

    @Test
    fun aTagTappedTwiceIsDeselectedAndARefusedSaveKeepsTheScreenOpen() {
        // There is no server id and no license here. A second tap on row 1 deselects it and hides
        // save again. After a third tap and a save, the local tags become "1", tagsSync stays
        // false and the screen stays open.
        storeLead(null, "")
        val screen = open("501")
        waitFor { screen.rows().isNotEmpty() }
        screen.rows()[1].performClick()
        screen.rows()[1].performClick()
        assertEquals(View.GONE, screen.saveButton.visibility)
        screen.rows()[1].performClick()
        screen.saveButton.performClick()
        waitFor { local.getLead("501")!!.tags == "1" && screen.loading.visibility == View.INVISIBLE }
        assertFalse(screen.isFinishing)
        assertFalse(local.getLead("501")!!.tagsSync)
    }
}
