/*
 * Robolectric tests of AccountDeleteWorkService, run through WorkManager against a local server
 * whose URL is set in SettingsInfo before each test. The accountDeleteReplies records are seeded
 * with what the worker should receive, and accountDeleteRequests holds the bodies it posted. A
 * Receiver registered on the default EventBus collects the AccountDeletedEvent or
 * AccountDeleteEmptyEvent that follows. Each test asserts the worker's Result together with which
 * event arrived.
 */
package com.velnevio.mydefaultpname.account

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.settings.SettingsInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AccountDeleteWorkServiceTest {
    private val server = StandInServer()
    /**
     * A copy-on-write list, so events added on whatever thread EventBus delivers them can be read
     * by the test thread.
     */
    private val posted = CopyOnWriteArrayList<Any>()

    /**
     * Inner class so its handlers can add to posted; it is registered in start and unregistered in
     * stop so it stops receiving after each test.
     */
    inner class Receiver {
        @Subscribe
        fun onEvent(e: AccountDeletedEvent) { posted.add(e) }

        @Subscribe
        fun onEvent(e: AccountDeleteEmptyEvent) { posted.add(e) }
    }

    private val receiver = Receiver()

    @Before
    fun start() {
        val settings = SettingsInfo().apply { app.serverUrl = server.start().trimEnd('/') }
        EventScribeApplication.setSettingsInfo(settings)
        EventBus.getDefault().register(receiver)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(receiver)
        server.stop()
    }

    /**
     * Queues the optional reply, then enqueues one worker with account 77, key k1, event 42 and
     * client 7 under the unique name accountDelete, and blocks up to ten seconds for its Result.
     */
    private fun delete(reply: String?): Result {
        reply?.let { server.records("accountDeleteReplies").add(it) }
        val input = Data.Builder().putString("accountID", "77").putString("accountKey", "k1")
            .putString("accountEventID", "42").putString("accountClientID", "7").build()
        val request = OneTimeWorkRequest.Builder(AccountDeleteWorkService::class.java).setInputData(input).build()
        return WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .enqueueUniqueWork("accountDelete", ExistingWorkPolicy.KEEP, request).get(10, TimeUnit.SECONDS)
    }

    @Test
    fun requestIsPostedAndTheServersTitleShown() {
        assertEquals(Result.success(), delete("""{"title":"Gone"}"""))
        val body = server.records("accountDeleteRequests").single()
        // The body is form-encoded: it is split on & and each expected pair must appear, in any
        // order, including action=4.
        assertTrue(body, listOf("AccountID=77", "accountKey=k1", "eventID=42", "clientID=7", "action=4").all { it in body.split("&") })
        val event = posted.single() as AccountDeletedEvent
        assertEquals("Gone", event.title)
        // The title comes from the reply, but the message text is not in the reply, so it comes
        // from the worker itself.
        assertEquals("Account deletion may take up to 30 days.", event.message)
    }

    @Test
    fun emptyReplyPostsEmptyEventAndNonJsonFails() {
        // With no queued reply, the worker succeeds and posts the empty-reply event.
        assertEquals(Result.success(), delete(null))
        assertTrue(posted.single() is AccountDeleteEmptyEvent)
        // An HTML reply is not JSON: the worker fails and posts nothing more, so posted still
        // holds one item.
        server.records("accountDeleteReplies").add("<html>busy</html>")
        assertEquals(Result.failure(), delete(null))
        assertEquals(1, posted.size)
    }
}
