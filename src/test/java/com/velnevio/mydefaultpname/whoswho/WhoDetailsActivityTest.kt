/*
 * Tests the person detail screen under Robolectric: how a stored person's fields are formatted,
 * how the photo loads, and the secondary menu actions built from the event's whoJson. Each test
 * launches event 7 with labels and menu config, saves a WhoData row, opens the screen by whoId and
 * clicks the menu icons, whose order follows whoJson. Adding a contact is checked through the
 * contacts batch that the content resolver shadow records, which photoRows reads.
 */
package com.velnevio.mydefaultpname.whoswho

import app.launch.Launches
import android.content.ContentProviderResult
import android.content.Intent
import android.net.Uri
import app.database.DatabaseHelper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity
import imagecache.ImageCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class WhoDetailsActivityTest {

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms, then asserts the condition,
     * so a timeout fails the test.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    @Test
    fun storedPersonShowsWithPhotoAndEachMenuItemActs() {
        val app = EventScribeApplication.getAppContext()
        // whoJson lists three menu entries, so the icons are add contact (named by label 1 in
        // labels), share and LinkedIn, in that order.
        Launches.launch("""{"eventID":"7","clientID":"1","eventName":"Expo","labels":"{\"24\":\"Speakers\",\"1\":\"Add contact\"}",
            "presenterJson":"[]"}""", """{"appEventID":"7","shareFooter":"via Expo",
            "whoJson":"[{\"id\":\"39\",\"label\":1},{\"id\":\"share\"},{\"id\":\"linkedin\"}]"}""")
        val who = WhoData().apply {
            whoId = "w1"; eventID = "7"; whoFN = "Ann"; whoMI = "B"; whoLN = "Lee"; whoSU = "Jr"; whoCR = "MD"
            whoPO = "Chair"; whoORG = "Clinic"; whoCity = "Springfield"; whoST = "IL"; whoCountry = "US"
            whoBio = "<b>Bio</b>"; whoPhoto = "ann.png"; whoCell = "555"; whoEmail = "ann@clinic.test"
            whoLI = "https://linkedin.test/ann"; whoWhosCustomFields = arrayListOf("Booth 12")
        }
        DatabaseHelper.getInstance(app).saveRecord(who)
        // The PNG is cached under the photo URL built from whoPhoto, so the photo load needs no
        // network.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ImageCache.put("http://www.eventphotos.example/Uploads/media/photos/ann.png", png.toByteArray())

        val activity = Robolectric.buildActivity(WhoDetailsActivity::class.java,
            Intent(app, WhoDetailsActivity::class.java).putExtra("whoId", "w1")).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id)
        // The name joins first name, middle initial with a dot, last name, suffix and, after a
        // comma, the credentials.
        assertEquals("Ann B. Lee Jr, MD", text(R.id.name).text.toString())
        assertEquals("Chair", text(R.id.position).text.toString())
        assertEquals("Clinic", text(R.id.organization).text.toString())
        assertEquals("Springfield, IL", text(R.id.city_state_tv).text.toString())
        // The country view is hidden here even though whoCountry is set.
        assertEquals(View.GONE, text(R.id.country_tv).visibility)
        assertEquals("Booth 12", (activity.findViewById<LinearLayout>(R.id.custom_fields_ll).getChildAt(0) as TextView).text)
        // The banner text comes from the launch's labels.
        assertEquals("Speakers", (activity.findViewById<ViewGroup>(R.id.banner_container).getChildAt(0) as TextView).text)
        // The progress bar hides once the photo load finishes, and only then is the picture
        // checked.
        waitFor { activity.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertTrue(activity.findViewById<ImageView>(R.id.bio_pic).drawable is BitmapDrawable)

        val icons = activity.findViewById<LinearLayout>(R.id.secondary_menu_icons)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.secondary_menu).visibility)
        assertEquals("Add contact", icons.getChildAt(0).contentDescription)
        icons.getChildAt(0).performClick()
        assertEquals("Contact Added", ShadowToast.getTextOfLatestToast())
        // The added flag is read back from storage through WhoDataManager, not from the activity.
        assertTrue(WhoDataManager(app, EventScribeApplication.getEventInfo()).findById("w1").toWhoData().addedToContacts)
        // The contact batch is written in the background; waiting for it keeps the count from
        // reading an empty list.
        waitFor { photoRows(app) != null }
        assertEquals(1, photoRows(app))
        // A second click on an already added person only shows the already-added toast.
        icons.getChildAt(0).performClick()
        assertEquals("Contact has already been added.", ShadowToast.getTextOfLatestToast())

        icons.getChildAt(1).performClick()
        // The share click starts a chooser, so the share intent is read from its EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Expo", share.getStringExtra(Intent.EXTRA_SUBJECT))
        // The text is the name without middle initial, suffix or credentials, then position,
        // organization and email, a blank line, and the event's shareFooter.
        assertEquals("Ann Lee\nChair\nClinic\nann@clinic.test\n\nvia Expo", share.getStringExtra(Intent.EXTRA_TEXT))
        icons.getChildAt(2).performClick()
        assertEquals("https://linkedin.test/ann", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** The photo rows among the contact rows saved last; null while none are saved. */
    private fun photoRows(app: android.content.Context) = shadowOf(app.contentResolver).getContentProviderOperations(ContactsContract.AUTHORITY)
        .takeIf { it.isNotEmpty() }?.count { it.resolveValueBackReferences(arrayOf(ContentProviderResult(Uri.parse("content://c/1"))), 1)
            .getAsString(ContactsContract.Data.MIMETYPE) == ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE }

    @Test
    fun aPersonWithoutAPhotoIsAddedToTheContactsWithoutOne() {
        val app = EventScribeApplication.getAppContext()
        Launches.launch("""{"eventID":"7","clientID":"1","labels":"{\"1\":\"Add contact\"}","presenterJson":"[]"}""",
            """{"appEventID":"7","whoJson":"[{\"id\":\"39\",\"label\":1}]"}""")
        // This person has no photo, an empty bio and no custom fields.
        DatabaseHelper.getInstance(app).saveRecord(WhoData().apply { whoId = "w2"; eventID = "7"; whoFN = "Bo"; whoBio = ""; whoWhosCustomFields = arrayListOf() })
        val activity = Robolectric.buildActivity(WhoDetailsActivity::class.java,
            Intent(app, WhoDetailsActivity::class.java).putExtra("whoId", "w2")).setup().get()
        activity.findViewById<LinearLayout>(R.id.secondary_menu_icons).getChildAt(0).performClick()
        waitFor { photoRows(app) != null }
        // The contact batch is saved but holds no photo row.
        assertEquals(0, photoRows(app))
    }

}
