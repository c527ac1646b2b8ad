/*
 * Drives the banner screen's "Update Event" drawer item while a lead notes push is running, and
 * again after it ends. The first tap must open only a "Please wait" popup and leave the
 * event-update flag unset. The second tap, after the push finishes, must set the flag and start no
 * activity.
 */
package app.ui

import android.provider.Settings
import app.launch.Launches
import app.lead.usecase.LeadNotesParams
import app.lead.usecase.SaveLeadNotesUseCase
import com.google.gson.Gson
import com.velnevio.mydefaultpname.BannerActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.popups.PopupActivity
import localdata.LeadLocalDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.AppUtils
import kotlin.concurrent.thread

/** The banner screen's drawer items. */
@RunWith(RobolectricTestRunner::class)
class NavItemsTest {
    @Test
    fun whileALeadPushRunsUpdateEventOnlyShowsTheWaitPopup() {
        val banner = Robolectric.buildActivity(BannerActivity::class.java, Launches.launchLeadEvent()).setup().get()
        Settings.Secure.putString(banner.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        LeadLocalDataSource().updateLead(Gson().fromJson("""{"accountID":"501","id":"1501","eventId":"E1","clientId":"C1"}""",
            LeadEntity::class.java)).blockingAwait()
        // The flag is removed first, so both later checks start from getBoolean's false default.
        AppUtils.getPrefs().edit().remove("eventUpdateE1").commit()
        // While this record is present, each lead API call waits 1500 ms, which keeps the push
        // below in progress when the drawer is tapped.
        Launches.server.records("leadApiDelayMillis").add("1500")
        try {
            // blockingGet would stall the test, so the push runs on its own thread while the test
            // polls isLeadPushInProgress.
            val push = thread { SaveLeadNotesUseCase(EventScribeApplication.newLeadRepository()).buildUseCaseSingle(LeadNotesParams("501", "Hi")).blockingGet() }
            Launches.waitFor { AppUtils.isLeadPushInProgress(banner) }
            Launches.tapDrawer(banner, "Update Event")
            val next = shadowOf(banner).nextStartedActivity
            assertEquals(PopupActivity::class.java.name, next.component!!.className)
            assertEquals("Please wait", Robolectric.buildActivity(PopupActivity::class.java, next).setup().get().title)
            assertFalse(AppUtils.getPrefs().getBoolean("eventUpdateE1", false))
            push.join()
        } finally {
            // The delay is cleared in finally, so a failed assertion does not leave it in place
            // for later tests.
            Launches.server.records("leadApiDelayMillis").clear()
        }
        Launches.waitFor { !AppUtils.isLeadPushInProgress(banner) }
        Launches.tapDrawer(banner, "Update Event")
        assertTrue(AppUtils.getPrefs().getBoolean("eventUpdateE1", false))
        // Null means the second tap started no activity at all.
        assertNull(shadowOf(banner).nextStartedActivity)
    }
}
