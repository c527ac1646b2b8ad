/*
 * Runs the sponsor-screen tutorial under Robolectric with the RxJava 1 computation scheduler
 * swapped for a test scheduler, so slide timing advances only through tick. start launches event 7
 * with the given screens in its tutorialSettings and builds the activity, optionally passing
 * justFinish. screen builds one screen's JSON with a 0.2-second interval and a progress bar. The
 * touch helpers feed synthetic motion events to the activity as taps and flings. The tests check
 * the page counter, the progress bar, the image, recreation, and which activity starts when the
 * tutorial ends.
 */
package com.velnevio.mydefaultpname.tutorial

import app.launch.Launches
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.ContainerLoadActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import imagecache.ImageCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TutorialActivityTest {
    /**
     * Installed by start and removed in reset after each test.
     */
    private val ticks = TestScheduler()

    /**
     * Each screen has one image entry; link fills webLink and is empty by default, and flick
     * decides whether a fling may leave that screen.
     */
    private fun screen(id: Int, image: String, flick: Boolean, link: String = "") =
        """{"images":{"a":{"id":$id,"portImage":"$image","accessibilityLabel":"ad $id","webLink":"$link","isExternalLink":true}},
           "bgRGBA":"#10203040","timeInterval":0.2,"isFlickEnabled":$flick,
           "progress":{"isEnabled":true,"barHeight":4,"fgRGBA":"#FF0000FF","bgRGBA":"#00000080"}}"""

    private fun start(justFinish: Boolean?, vararg screens: String): ActivityController<TutorialActivity> {
        // Set before launch so the activity's timers are created on ticks.
        RxJavaHooks.setOnComputationScheduler { ticks }
        Launches.launch("""{"eventID":"7","clientID":"1"}""", """{"appEventID":"7","tutorialSettings":
            {"imageBaseUrl":"http://images.test/ads","sponsorScreenWidgets":[${screens.joinToString()}]}}""")
        val intent = Intent(EventScribeApplication.getAppContext(), TutorialActivity::class.java)
        // A null justFinish leaves the extra out entirely, which the gesture test relies on.
        justFinish?.let { intent.putExtra("justFinish", it) }
        return Robolectric.buildActivity(TutorialActivity::class.java, intent).setup()
    }

    private fun tick(ms: Long) {
        // Advances test time, then idles the main looper so work posted back to the UI thread runs
        // before the assertions.
        ticks.advanceTimeBy(ms, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * y is fixed at 100 and meta state at 0; down is the gesture's start time and at is this
     * event's time.
     */
    private fun touch(a: TutorialActivity, action: Int, x: Float, down: Long, at: Long) =
        a.onTouchEvent(MotionEvent.obtain(down, at, action, x, 100f, 0))

    /**
     * A 400-pixel rightward swipe over 20 ms, quick enough to count as a fling.
     */
    private fun fling(a: TutorialActivity) {
        val t = SystemClock.uptimeMillis()
        touch(a, MotionEvent.ACTION_DOWN, 50f, t, t)
        touch(a, MotionEvent.ACTION_MOVE, 250f, t, t + 10)
        touch(a, MotionEvent.ACTION_UP, 450f, t, t + 20)
    }

    @After
    fun reset() = RxJavaHooks.reset()

    @Test
    fun sponsorScreensRunOneAfterAnotherSurviveARestartAndThenOpenHome() {
        // Only the first screen's image is cached, keyed by the image base URL joined with its
        // file name; the second screen's image is not cached.
        ImageCache.put("http://images.test/ads/one.png", pngBytes())
        var controller = start(false, screen(1, "one.png", false), screen(2, "two.png", true))
        var activity = controller.get()
        assertEquals("1 / 2", activity.indexDisplay.text.toString())
        // The bar has four steps for the 0.2-second interval; after 100 ms of ticks it shows step
        // 1.
        assertEquals(4, activity.progressBar.max)
        assertTrue(activity.ad.drawable is BitmapDrawable)
        assertEquals("ad 1", activity.ad.contentDescription)

        tick(100)
        assertEquals(1, activity.progressBar.progress)
        // Recreation must keep both the screen index and the progress, and the timer resumes from
        // there.
        controller = controller.recreate()
        activity = controller.get()
        assertEquals("1 / 2", activity.indexDisplay.text.toString())
        assertEquals(1, activity.progressBar.progress)
        tick(50)
        assertEquals(2, activity.progressBar.progress)

        tick(100)
        assertEquals("2 / 2", activity.indexDisplay.text.toString())
        // The uncached image of screen 2 falls back to a bundled drawable.
        assertEquals(R.drawable.portraitad_notetaking, shadowOf(activity.ad.drawable).createdFromResId)
        tick(50)
        assertEquals(0, activity.progressBar.progress)

        // Screen 2 allows flicking, so the fling ends the tutorial, and with justFinish false it
        // starts the container loader.
        fling(activity)
        assertTrue(activity.isFinishing)
        assertEquals(ContainerLoadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun gesturesMoveOnOnlyAsTheListenerDecides() {
        val activity = start(null, screen(1, "one.png", false, "https://sponsor.test"), screen(2, "two.png", true)).get()
        // Screen 1 has flicking off, so the fling leaves it in place.
        fling(activity)
        assertEquals("1 / 2", activity.indexDisplay.text.toString())

        val t = SystemClock.uptimeMillis()
        // A down and up at the same x is a tap, which opens the screen's web link with ACTION_VIEW
        // without changing screens.
        touch(activity, MotionEvent.ACTION_DOWN, 50f, t, t)
        touch(activity, MotionEvent.ACTION_UP, 50f, t, t + 20)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://sponsor.test", opened.dataString)
        assertEquals("1 / 2", activity.indexDisplay.text.toString())

        // 200 ms moves on to screen 2, where the fling finishes the activity; without the
        // justFinish extra nothing else is started.
        tick(200)
        fling(activity)
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aScreenWithNoImageSetIsShownPausedAndSavedWithoutOne() {
        val noImages = """{"images":{},"bgRGBA":"#10203040","timeInterval":0.2}"""
        val controller = start(false, noImages, screen(2, "two.png", true))
        // A screen with no images must come through pause, state saving, stop and destroy; the
        // test passes if none of these throws.
        controller.pause().saveInstanceState(Bundle()).stop().destroy()
        assertTrue(controller.get().isDestroyed)
    }

    /**
     * Encodes a 4 by 4 bitmap as PNG so the image cache holds bytes that decode to a
     * BitmapDrawable.
     */
    private fun pngBytes(): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}
