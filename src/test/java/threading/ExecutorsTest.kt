/*
 * Checks the threading helpers. A task given to ExecutorManager's background executor must run off
 * the main thread, and runOnMainThread must deliver its block on the main looper. PoolExecutor
 * must reject a null task with IllegalArgumentException and that exact message.
 */
package threading

import android.os.Looper
import app.executor.PoolExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ExecutorsTest {

    @Test
    fun runsOnBackgroundPoolAndPostsToMainThread() {
        val manager = ExecutorManager.getInstance()
        val ran = CountDownLatch(1)
        // Starts true so that only the task's own assignment can make the off-main assertion pass.
        var onMain = true
        ExecutorManager.getBackgroundExecutor().execute {
            onMain = manager.isMainThread
            ran.countDown()
        }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertFalse(onMain)

        var mainRan = false
        manager.runOnMainThread { mainRan = manager.isMainThread }
        // Under Robolectric the posted block runs only when the main looper is idled, so mainRan
        // is read after that.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(mainRan)
    }

    @Test
    fun poolExecutorRefusesNullTask() {
        val error = runCatching { PoolExecutor.instance.execute(null) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
        assertEquals("Runnable to execute can't be null", error!!.message)
    }
}
