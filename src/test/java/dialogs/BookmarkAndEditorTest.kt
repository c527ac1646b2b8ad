/*
 * Robolectric tests of two UI paths: tapping the bookmark view on the user details screen, and the
 * editor action on EditEventDialog's input field. The first test saves user u1 with bookmarked
 * "0", opens the screen with that id in the appUserId extra, and expects each click to flip both
 * the stored flag and the view's selected state. The second test expects the dialog to ignore the
 * next action and to hand over the typed text and close on the done action.
 */
package dialogs

import android.content.Intent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.database.DatabaseHelper
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity
import editing.EditEventDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkAndEditorTest {

    @Test
    fun bookmarkingAStoredAppUserFlipsSavesAndRedisplays() {
        val app = EventScribeApplication.getAppContext()
        val db = DatabaseHelper.getInstance(app)
        // Starting from "0" means the first click must turn the flag on and the second must turn
        // it back off.
        db.saveRecord(AppUser().apply { accountID = "u1"; firstName = "Bo"; lastName = "Day"; bookmarked = "0" })
        val activity = Robolectric.buildActivity(AppUserDetailsActivity::class.java,
            Intent(app, AppUserDetailsActivity::class.java).putExtra("appUserId", "u1")).setup().get()
        val bookmark = activity.findViewById<android.view.View>(R.id.bookmark)
        assertFalse(bookmark.isSelected)

        bookmark.performClick()
        // Each click is checked in the database and in the view, so a toggle that updates only one
        // of them fails.
        assertEquals("1", stored(db))
        assertTrue(bookmark.isSelected)
        bookmark.performClick()
        assertEquals("0", stored(db))
        assertFalse(bookmark.isSelected)
    }

    /**
     * Reads u1 back through the ORMLite DAO rather than from the activity, so the assertion sees
     * what was actually written.
     */
    private fun stored(db: DatabaseHelper) =
        db.getDao<com.j256.ormlite.dao.Dao<AppUser, String>, AppUser>(AppUser::class.java).queryForId("u1").bookmarked

    @Test
    fun editorDoneActionReachesTheEditDialog() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        var entered: String? = null
        val dialog = EditEventDialog(activity) { entered = it }
        dialog.show()
        // The first child of the dialog's content view is taken to be its input field; the cast
        // fails if that layout changes.
        val input = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as EditText
        input.setText("Keynote")

        // IME_ACTION_NEXT must be ignored: the callback stays unset and the dialog stays open.
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertNull(entered)
        assertTrue(dialog.isShowing)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Keynote", entered)
        assertFalse(dialog.isShowing)
    }
}
