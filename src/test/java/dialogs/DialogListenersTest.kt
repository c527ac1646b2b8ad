package dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Path
import android.os.Looper
import android.view.View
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
import slides.SlideView

@RunWith(RobolectricTestRunner::class)
class DialogListenersTest {

    @Test
    fun longPressAsksToClearTheDrawingAndYesClearsAndRedrawsTheCurrentSlide() {
        val activity = Robolectric.buildActivity(SlideShowActivity::class.java).setup().get()
        val slide = SlideView(0).apply { view = View(activity) }
        activity.slideViews.add(slide)
        SlideShowActivity.currentSlide = 0
        fun drawAndAsk(): AlertDialog {
            slide.slides.add(Path().apply { lineTo(5f, 5f) })
            activity.redrawSlide(slide.slides, 0)
            assertTrue(ClearDrawingListener(activity).onLongClick(slide.view))
            return ShadowAlertDialog.getLatestAlertDialog()
        }
        val no = drawAndAsk()
        assertEquals("Clear drawing?", shadowOf(no).message)
        no.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(no.isShowing)
        assertEquals(1, slide.slides.size)
        val yes = drawAndAsk()
        yes.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(yes.isShowing)
        assertTrue(slide.slides.isEmpty())
    }

    @Test
    fun dialogClickListenerDismissesForEveryAction() {
        var dismissed = 0
        val dialog = object : DialogInterface {
            override fun cancel() {}
            override fun dismiss() { dismissed++ }
        }
        for (action in 0..8) DialogClickListener(action).onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(9, dismissed)
    }
}
