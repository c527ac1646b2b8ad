/*
 * Robolectric tests of DispatchingClickListener, built from a target object and an integer kind,
 * with onClick acting on that target. The first test walks the kinds: 0 and 1 dismiss a platform
 * and an AppCompat dialog, and 3 opens a spinner found in a row. 4 stores the clicked view's tag,
 * 5 and 19 to 21 finish screens, and 8 to 18 each call one method of the action interfaces, logged
 * by Recorder. The second test follows kind 7 through a confirmation dialog and checks which
 * stored data of event 4600 survives each answer.
 */
package com.velnevio.mydefaultpname.appusers.ui

import actions.ClickActions
import actions.ItemActions
import actions.ListActions
import actions.PanelActions
import actions.SectionActions
import actions.ToggleActions
import actions.ViewActions
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import com.velnevio.acvsevents.R
import app.launch.Launches
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.network.EventRecord
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import utils.AppUtils

@RunWith(RobolectricTestRunner::class)
class DispatchingClickListenerTest {
    /**
     * One started Activity serves as the context for every dialog and view in the class.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = View(activity)

    /**
     * Implements all seven action interfaces but overrides only four methods, each logging a word;
     * calls gives the order in which kinds 8 to 18 reached them.
     */
    private class Recorder : ClickActions, ListActions, ItemActions, ViewActions, ToggleActions, SectionActions, PanelActions {
        val calls = mutableListOf<String>()
        override fun onPrimaryClick(view: View) { calls.add("primary") }
        override fun onSecondaryClick(view: View) { calls.add("secondary") }
        override fun onButtonClick() { calls.add("button") }
        override fun onViewClick(view: View) { calls.add("view") }
    }

    /**
     * Builds the activity instance without running its lifecycle; finish still sets isFinishing on
     * it.
     */
    private fun <T : Activity> screen(type: Class<T>) = Robolectric.buildActivity(type).get()

    @Test
    fun eachKindReachesItsTarget() {
        val platform = AlertDialog.Builder(activity).create().apply { show() }
        DispatchingClickListener(platform, 0).onClick(view)
        val compat = androidx.appcompat.app.AlertDialog(activity).apply { show() }
        DispatchingClickListener(compat, 1).onClick(view)
        // Both dialogs were shown first, so isShowing false proves each kind closed its own
        // dialog.
        assertFalse(platform.isShowing || compat.isShowing)

        val row = FrameLayout(activity)
        // Kind 3 looks the spinner up by R.id.sp inside the row; in dialog mode, opening it shows
        // a dialog, which the shadow records as the latest.
        row.addView(Spinner(activity, Spinner.MODE_DIALOG).apply {
            id = R.id.sp; adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, listOf("A", "B"))
        })
        DispatchingClickListener(row, 3).onClick(view)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        val speakers = screen(BoothSpeakerDisplayActivity::class.java)
        val speaker = BoothSpeakerData()
        // The clicked view's tag, not the listener's target, carries the speaker to select.
        DispatchingClickListener(speakers, 4).onClick(View(activity).apply { tag = speaker })
        assertSame(speaker, speakers.selectedSpeaker)

        val closing = listOf(5 to screen(ExhibitorStaffDisplayActivity::class.java), 19 to screen(PosterDisplayActivity::class.java),
            20 to screen(CheckInScannerActivity::class.java), 21 to screen(TaskDisplayActivity::class.java))
        // Each kind is paired with the screen type it expects, and every one of those screens must
        // be finishing afterwards.
        closing.forEach { (kind, target) -> DispatchingClickListener(target, kind).onClick(view) }
        assertTrue(closing.all { it.second.isFinishing })

        val recorder = Recorder()
        (8..18).forEach { DispatchingClickListener(recorder, it).onClick(view) }
        // Expected: 8 and 9 primary, 10 button, 11 secondary, 12 button, 13 secondary, 14 primary,
        // 15 secondary, and 16 to 18 view.
        assertEquals(listOf("primary", "primary", "button", "secondary", "button", "secondary", "primary", "secondary", "view", "view", "view"),
            recorder.calls)
    }

    @Test
    fun removingEventContentIsAskedFirstAndOnlyContinueDeletesTheEventsStoredData() {
        val fragment = JanusSettingsFragment()
        // commitNow attaches the fragment to the activity before kind 7 uses it.
        activity.fragmentManager.beginTransaction().add(fragment, "settings").commitNow()
        // Launches event 4600 for client 7 as logged in with account 88; the first check below
        // shows this leaves all three kinds of data that stored looks for.
        Launches.launch("""{"eventID":"4600","clientID":"7","loggedIn":true,"account":{"accountID":"88","appClientID":"7","appEventID":"4600"}}""",
            """{"appEventID":"4600"}""")
        val db = EventScribeApplication.getDatabase()
        // Three flags: option-8 EventRecords for 4600, an AppInfo row for 4600 and an
        // AccountDetails row for account 88.
        fun stored() = listOf(EventRecord.count(db, "4600", 8) > 0, db.getDao(AppInfo::class.java).queryForAll().any { it.eventID == "4600" },
            db.getDao(AccountDetails::class.java).queryForAll().any { it.accountID == "88" })

        DispatchingClickListener(fragment, 7).onClick(view)
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.remove_event_content_confirmation_dialog), shadowOf(ask).message)
        // The confirmation cannot be cancelled, so only its buttons close it.
        assertFalse(shadowOf(ask).isCancelable)
        // The negative button closes the dialog, but all three kinds of data and the loaded event
        // info remain.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ask.isShowing)
        assertEquals(listOf(true, true, true), stored())
        assertEquals("4600", EventScribeApplication.getEventInfo().eventId)

        DispatchingClickListener(fragment, 7).onClick(view)
        // The positive button removes all three, clears the event info and resets loadedEventID to
        // -1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false, false), stored())
        assertNull(EventScribeApplication.getEventInfo())
        assertEquals("-1", AppUtils.getVal("loadedEventID"))
    }
}
