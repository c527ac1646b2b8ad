/*
 * Robolectric tests of the lead profile and lead edit screens against the lead server held by
 * LeadRetrievalTest, reached through the leadApiUrl preference. Before each test, a lead event is
 * launched, the device id is fixed, the lead, licence and country tables are emptied and the
 * server's lists are cleared. Leads and licences are then written through LeadLocalDataSource.
 * Screen work is asynchronous, so waitFor idles the main looper and polls until a condition holds;
 * results are read from the stored LeadEntity and from the JSON bodies the server received.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import app.database.DatabaseHelper
import app.velrivik.LeadRetrievalTest
import com.google.gson.Gson
import com.j256.ormlite.table.TableUtils
import com.velnevio.acvsevents.R
import app.launch.Launches
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProfileLocations
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import utils.AppUtils

@RunWith(RobolectricTestRunner::class)
class LeadScreensTest {
    /**
     * A getter, so every access reads the server LeadRetrievalTest holds at that moment.
     */
    private val server get() = LeadRetrievalTest.server
    private val local = LeadLocalDataSource()
    /**
     * Resolved on each access; the tests expect this toast whenever a change is made without a
     * licence.
     */
    private val licenceRefused get() = EventScribeApplication.getInstance().getString(R.string.license_id_empty)

    @Before
    fun setUp() {
        AppUtils.getPrefs().edit().putString("leadApiUrl", LeadRetrievalTest.url).commit()
        Launches.launchLeadEvent()
        val context = EventScribeApplication.getInstance()
        // A fixed ANDROID_ID so the screens see a known device id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val db = DatabaseHelper.getInstance(context)
        // Empties these three tables so leads, licences or countries from an earlier test cannot
        // carry over.
        listOf(LeadEntity::class.java, VelriVikLicenseEntity::class.java, ProfileLocations.Country::class.java)
            .forEach { TableUtils.clearTable(db.connectionSource, it) }
        listOf("leads/E1", "notesPush", "ratingPush", "profilePush").forEach { server.records(it).clear() }
    }

    /** A scanned lead; without a server id it is sent only under a licence. */
    private fun storeLead(serverId: String?) {
        val fields = mapOf("accountID" to "501", "id" to serverId, "eventId" to "E1", "clientId" to "C1", "fn" to "Ann", "ln" to "Lee",
            "country" to "Canada", "state" to "Canada-1", "stars" to "2", "leadDateScanned" to "2026-03-01")
        // The map goes through Gson twice so a LeadEntity is filled by JSON field names;
        // blockingAwait finishes the write before the test goes on.
        local.updateLead(Gson().fromJson(Gson().toJson(fields), LeadEntity::class.java)).blockingAwait()
    }

    /**
     * Licence 42 for event E1 and client C1, the same pair as the stored lead.
     */
    private fun storeLicence() = local.saveLicense(VelriVikLicenseEntity().apply {
        eventId = "E1"; clientId = "C1"; accountId = "77"; licenseId = 42
    }).blockingAwait()

    private fun waitFor(condition: () -> Boolean) {
        // Up to 300 rounds of 20 ms, about six seconds; on failure the message carries the latest
        // toast, which shows what the screen last reported.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast())
    }

    private fun toastShown(text: String) = ShadowToast.showedToast(text)

    private fun lead() = local.getLead("501")!!

    private fun pushed(name: String) = server.records(name).map { Gson().fromJson(it, Map::class.java) }

    @Test
    fun ratingAndNotesReachTheRepositoryAndStayUnsyncedWithoutALicence() {
        storeLead(null)
        // The screen finds the lead by the LeadAccountID extra and fills its views after loading,
        // hence the wait on the name.
        val activity = Robolectric.buildActivity(LeadProfileActivity::class.java, Intent().putExtra("LeadAccountID", "501")).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.leadName).text == "Ann Lee" }
        val bar = activity.findViewById<RatingBar>(R.id.leadRating)
        assertEquals(2f, bar.rating)
        // Calls the listener directly with fromUser true, as a user's touch would.
        fun rate(stars: Float) = bar.onRatingBarChangeListener.onRatingChanged(bar, stars, true)
        fun writeNotes(extra: String): String {
            activity.findViewById<TextView>(R.id.addNotes).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val text = dialog.findViewById<EditText>(R.id.notesText)
            // insertDate puts a dated line into the text before the test appends its own words.
            dialog.findViewById<TextView>(R.id.insertDate).performClick()
            text.append(extra)
            dialog.findViewById<TextView>(R.id.saveNotes).performClick()
            assertFalse(dialog.isShowing)
            return text.text.toString()
        }

        rate(3f)
        // Without a licence, the new rating is stored but not sent: the toast appears and
        // ratingSync stays false.
        waitFor { toastShown(licenceRefused) && lead().stars == "3" }
        assertFalse(lead().ratingSync)
        ShadowToast.reset()
        val notes = writeNotes("Met at booth")
        // The notes must be a date line (month name, day with ordinal suffix, year, 12-hour time
        // and one more token), then a newline and the typed text.
        assertTrue(notes, notes.matches(Regex("[A-Z][a-z]+ \\d{1,2}(st|nd|rd|th) \\d{4} at \\d{1,2}:\\d{2} [AP]M \\S+\nMet at booth")))
        waitFor { toastShown(licenceRefused) && lead().notes == notes }
        assertFalse(lead().notesSync)
        assertEquals(notes, activity.findViewById<TextView>(R.id.leadNotes).text.toString())
        // Neither change reached the server while no licence existed.
        assertTrue(server.records("ratingPush").isEmpty() && server.records("notesPush").isEmpty())

        // Once the licence exists, the next rating syncs.
        storeLicence()
        rate(5f)
        waitFor { lead().ratingSync }
        val more = writeNotes("Wants a demo")
        // The second save keeps the earlier notes and adds the new dated line and text after them,
        // joined by newlines.
        assertTrue(more, more.startsWith("$notes\n") && more.endsWith("\nWants a demo"))
        waitFor { lead().notesSync }
        assertEquals("5" to more, lead().stars to lead().notes)
        assertTrue(pushed("ratingPush").any { it["leadStars"] == "5" } && pushed("notesPush").any { it["notes"] == more })
    }

    @Test
    fun leadEditLoadsTheFormChecksTheNamesAndSavesAndSendsTheLead() {
        storeLicence()
        // Seeds one lead with server id 1501 for the lead-menu download to fetch.
        server.records("leads/E1").apply {
            clear()
            add("""{"accountID":"501","id":"1501","fn":"Ann","ln":"Lee","country":"United States","state":"Texas"}""")
        }
        // Relaunching with leadMenu true triggers the download; the wait blocks until lead 501 is
        // stored locally.
        Launches.launchLeadEvent(leadMenu = true)
        waitFor { local.getLead("501") != null }
        var activity = Robolectric.buildActivity(LeadEditActivity::class.java, Intent().putExtra("LeadAccountID", "501")).setup().get()
        // These helpers read the activity variable when called, so they follow the screen
        // reassigned further down.
        fun field(id: Int) = activity.findViewById<EditText>(id)
        fun spinner(id: Int) = activity.findViewById<Spinner>(id)
        fun items(id: Int) = (0 until spinner(id).count).map { spinner(id).getItemAtPosition(it) }
        fun save() {
            activity.findViewById<TextView>(R.id.saveLead).performClick()
            waitFor { activity.isFinishing }
        }
        waitFor { field(R.id.firstName).text.toString() == "Ann" }
        assertEquals("Texas", spinner(R.id.state).selectedItem)
        assertEquals(activity.resources.getStringArray(R.array.pronouns_list).toList(), items(R.id.pronouns))

        spinner(R.id.country).setSelection(items(R.id.country).indexOf("Canada"))
        // Changing the country reloads the state list; Canada gives the placeholder State plus
        // four provinces.
        waitFor { items(R.id.state) == listOf("State", "Alberta", "British Columbia", "Ontario", "Quebec") }

        field(R.id.firstName).setText("")
        // An empty first name, then an empty last name, each stop the save with a toast, and the
        // stored lead keeps Ann.
        activity.findViewById<TextView>(R.id.saveLead).performClick()
        waitFor { toastShown("Enter First Name") }
        field(R.id.firstName).setText("Anne")
        field(R.id.lastName).setText("")
        activity.findViewById<TextView>(R.id.saveLead).performClick()
        waitFor { toastShown("Enter Last Name") }
        assertEquals("Ann", lead().fn)

        field(R.id.lastName).setText("Lee")
        field(R.id.organization).setText("Acme")
        // Index 3 of the Canadian list is Ontario, since index 0 is State; pronoun index 1 is
        // expected to save as She/Her.
        spinner(R.id.state).setSelection(3)
        spinner(R.id.pronouns).setSelection(1)
        save()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("501", shadowOf(activity).resultIntent.getStringExtra("LeadAccountID"))
        val saved = lead()
        assertEquals(listOf("Anne", "Acme", "Canada", "Ontario", "She/Her"), listOf(saved.fn, saved.org, saved.country, saved.state, saved.pronouns))
        // The lead ends up synced, and the pushed profile uses server id 1501 as leadID.
        assertTrue(saved.sync)
        assertEquals(listOf("1501", "Anne", "Canada", "Ontario"),
            pushed("profilePush").single().let { listOf(it["leadID"], it["firstname"], it["country"], it["state"]) })

        // A second edit screen starts from the saved Ontario selection.
        activity = Robolectric.buildActivity(LeadEditActivity::class.java, Intent().putExtra("LeadAccountID", "501")).setup().get()
        waitFor { spinner(R.id.state).selectedItem == "Ontario" }
        spinner(R.id.country).setSelection(items(R.id.country).indexOf("Norway"))
        // Norway has only the placeholder, so no state can be chosen.
        waitFor { items(R.id.state) == listOf("State") }
        save()
        // With no state chosen, the lead stores null, while the pushed profile sends an empty
        // string.
        assertEquals("Norway" to null, lead().country to lead().state)
        assertEquals("Norway" to "", pushed("profilePush").last().let { it["country"] to it["state"] })
    }
}
