/*
 * Robolectric tests of the paths ContainerLoadActivity takes from stored preferences. With
 * loadedEventID -1, it waits on a computation-scheduler timer, then opens JanusLoadActivity with
 * the stored container type and finishes; the first test swaps in a TestScheduler to step that
 * time. With a real event id, it runs a container download and passes that id with type 2.
 * RxJavaPlugins are reset after each test so the swapped scheduler does not reach later tests.
 */
package com.velnevio.mydefaultpname

import android.os.Looper
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.AppUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ContainerLoadActivityTest {

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun launchWithNoEventShowsStoredContainerTypeAfterTwoSeconds() {
        val scheduler = TestScheduler()
        val timerAsked = CountDownLatch(1)
        // The handler hands every computation-scheduler request to the TestScheduler and trips the
        // latch, which shows the activity has asked for its timer.
        RxJavaPlugins.setComputationSchedulerHandler { timerAsked.countDown(); scheduler }
        // Preferences for the no-event path: event id -1, a non-zero download time and container
        // type 3.
        AppUtils.getPrefs().edit().putString("loadedEventID", "-1")
            .putLong("janusDownloadTime", 5L).putInt("loadedContainerType", 3).commit()

        val activity = Robolectric.buildActivity(ContainerLoadActivity::class.java).setup().get()
        // The latch waits up to ten seconds for the timer request. The short sleep after it gives
        // the rest of start-up a moment before the settings objects are checked.
        assertTrue(timerAsked.await(10, TimeUnit.SECONDS))
        Thread.sleep(200)
        assertNotNull(AppUtils.getSettingsInfo(activity))
        assertNotNull(EventScribeApplication.getSettingsInfo())

        // 1900 ms of virtual time is not enough: nothing starts and the activity stays open.
        scheduler.advanceTimeBy(1900, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        // The further 100 ms reaches 2000 ms, the timer fires, and the started intent carries
        // container type 3 from preferences.
        scheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(JanusLoadActivity::class.java.name, next.component!!.className)
        assertEquals(3, next.getIntExtra(JanusLoadActivity.EXTRA_CONTAINER_TYPE, 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launchWithLoadedEventRunsContainerDownload() {
        // No scheduler is swapped here, so the download runs in real time and the test polls for
        // the next activity.
        AppUtils.getPrefs().edit().putString("loadedEventID", "4711").commit()

        val activity = Robolectric.buildActivity(ContainerLoadActivity::class.java).setup().get()
        // Polls every 20 ms for up to ten seconds, idling the main looper each time so posted work
        // reaches the activity.
        val deadline = System.currentTimeMillis() + 10_000
        var next = shadowOf(activity).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }

        // A completed download leaves a non-zero janusDownloadTime.
        assertNotEquals(0L, AppUtils.getPrefs().getLong("janusDownloadTime", 0))
        assertEquals("4711", next.getStringExtra(JanusLoadActivity.EXTRA_CONTAINER_ID))
        assertEquals(2, next.getIntExtra(JanusLoadActivity.EXTRA_CONTAINER_TYPE, 0))
        assertTrue(activity.isFinishing)
    }
}
