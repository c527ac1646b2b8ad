/*
 * Robolectric tests of two dialog listeners. The first test loads three slide URLs into
 * SlideShowActivity through ActionRunnable and draws one path on each slide. It then moves to the
 * second slide and long-presses it, expecting a "Clear drawing?" prompt. The negative button must
 * leave every drawing, and the positive button must empty only the pressed slide's paths. The
 * second test checks that DialogClickListener dismisses the dialog whatever action code it was
 * built with.
 */
package dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Path
import android.os.Looper
import com.velnevio.mydefaultpname.ActionRunnable
import com.velnevio.mydefaultpname.SlideShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import slideshow.SlideShowData

@RunWith(RobolectricTestRunner::class)
class DialogListenersTest {

    @Test
    fun aLongPressOnTheSlideShownAsksToClearItsDrawingAndYesClearsOnlyThatSlide() {
        val activity = Robolectric.buildActivity(SlideShowActivity::class.java).setup().get()
        ActionRunnable(2, activity, SlideShowData(listOf("1", "2", "3").map { "http://slides.test/$it.png" })).run()
        val slides = activity.slideViews
        assertEquals(3, slides.size)
        slides.forEach { slide ->
            slide.slides.add(Path().apply { lineTo(5f, 5f) })
            activity.redrawSlide(slide.slides, slide.slideIndex)
        }
        // Clicking the first slide must leave currentSlide at 1, the slide that the long presses
        // below target.
        slides[0].view!!.performClick()
        assertEquals(1, SlideShowActivity.currentSlide)
        fun ask(): AlertDialog {
            assertTrue(slides[1].view!!.performLongClick())
            return ShadowAlertDialog.getLatestAlertDialog()
        }
        val no = ask()
        assertEquals("Clear drawing?", shadowOf(no).message)
        no.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The main looper is idled so that the dismissal and any work the click posts finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(no.isShowing)
        // The negative answer cleared nothing, so every slide still has its one path; after the
        // positive answer only index 1 drops to 0.
        assertEquals(listOf(1, 1, 1), slides.map { it.slides.size })
        val yes = ask()
        yes.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(yes.isShowing)
        assertEquals(listOf(1, 0, 1), slides.map { it.slides.size })
    }

    @Test
    fun dialogClickListenerDismissesForEveryAction() {
        var dismissed = 0
        val dialog = object : DialogInterface {
            override fun cancel() {}
            override fun dismiss() { dismissed++ }
        }
        // Codes 0 through 8 give nine listeners, each clicked once with the negative button, so
        // nine dismiss calls are expected.
        for (action in 0..8) DialogClickListener(action).onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(9, dismissed)
    }
}
