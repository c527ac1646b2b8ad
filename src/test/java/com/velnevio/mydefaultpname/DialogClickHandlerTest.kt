/*
 * Robolectric tests of DialogClickHandler, which is built from a target and an integer kind and
 * then given the click of a DialogInterface. A counting dialog stub records dismiss calls. Each
 * case checks what its kind does to its target: opening the store page, clearing the current
 * slide, storing the clicked index, or only the dismiss count.
 */
package com.velnevio.mydefaultpname

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Path
import android.view.View
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerDialogHelper
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import slides.SlideView

@RunWith(RobolectricTestRunner::class)
class DialogClickHandlerTest {
    /**
     * Incremented by the stub's dismiss; JUnit creates a new test instance per test, so the count
     * starts at zero in each.
     */
    private var dismissed = 0
    private val dialog = object : DialogInterface {
        override fun cancel() {}
        override fun dismiss() { dismissed++ }
    }

    @Test
    fun kindZeroDismissesAndOpensTheStorePage() {
        val app = RuntimeEnvironment.getApplication()
        // Kind 0 with the application as its target.
        DialogClickHandler(app, 0).onClick(dialog, 0)
        assertEquals(1, dismissed)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("market://details?id=com.velnevio.acvsevents", next.dataString)
    }

    @Test
    fun slideShowKindClearsAndRedrawsTheCurrentSlide() {
        val activity = SlideShowActivity()
        // SlideView 1 gets a real View so it can be redrawn; SlideView 0 is added first so that
        // slide sits at index 1.
        val slide = SlideView(1).apply { view = View(RuntimeEnvironment.getApplication()) }
        activity.slideViews.addAll(listOf(SlideView(0), slide))
        slide.slides.add(Path().apply { lineTo(10f, 10f) })
        // Drawing one path first makes the slide's drawing non-empty, so the later isEmpty check
        // shows the click cleared it.
        activity.redrawSlide(slide.slides, 1)
        // currentSlide is a static field of SlideShowActivity; setting it to 1 picks slide from
        // slideViews.
        SlideShowActivity.currentSlide = 1
        DialogClickHandler(activity, 1).onClick(dialog, 0)
        assertTrue(slide.slides.isEmpty())
        assertTrue(slide.drawing.isEmpty)
        assertEquals(1, dismissed)
    }

    @Test
    fun otherKindsReachTheirTargets() {
        val edit = LeadEditActivity()
        // Kind 2 stores the clicked index, 3 here, in the edit screen's selectedOption; kind 5
        // does the same for the profile screen.
        DialogClickHandler(edit, 2).onClick(dialog, 3)
        assertEquals(3, edit.selectedOption)
        val profile = AttendeeProfileActivity()
        DialogClickHandler(profile, 5).onClick(dialog, 1)
        assertEquals(1, profile.selectedOption)
        // Kinds 3, 4 and 6 have no target assertions; across the five clicks in this test, the
        // dialog is dismissed three times.
        DialogClickHandler(LeadScannerActivity(), 3).onClick(dialog, 0)
        DialogClickHandler(LeadScannerDialogHelper(), 4).onClick(dialog, 0)
        DialogClickHandler(JanusSettingsFragment(), 6).onClick(dialog, 0)
        assertEquals(3, dismissed)
    }
}
