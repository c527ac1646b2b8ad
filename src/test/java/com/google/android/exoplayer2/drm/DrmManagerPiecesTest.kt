/*
 * Robolectric tests of the DRM session-manager pieces: how the builder copies uuid, clear-content
 * types and flags into the manager, how the provisioning helper treats its sessions, how
 * MediaDrmHandler routes messages to sessions by id, and the release runnable. Sessions are built
 * directly from one-byte ids and put into the manager's lists. The handler and runnable are driven
 * by calling handleMessage and run on the test thread.
 */
package com.google.android.exoplayer2.drm

import android.os.Looper
import android.os.Message
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DrmManagerPiecesTest {
    /**
     * An object implementing MediaDrmCallback with no overrides, passed to every build call.
     */
    private val callback = object : MediaDrmCallback {}

    @Test
    fun builderSetsUuidModesAndFlagsAndRefusesOtherModes() {
        val uuid = UUID.randomUUID()
        val builder = DefaultDrmSessionManagerBuilder().apply { setUuid(uuid); setUseDrmSessionsForClearContent(2, 1); setMultiSession(true); setPlayClearSamplesWithoutKeys(true) }
        val manager = builder.build(callback)
        assertEquals(uuid, manager.uuid)
        assertArrayEquals(intArrayOf(2, 1), manager.clearTypes)
        assertTrue(manager.multiSession && manager.playClearSamplesWithoutKeys)
        // Keepalive is never set on this builder, so 300000 ms is what the manager gets without
        // it.
        assertEquals(300000L, manager.keepaliveMs)
        // A refused pair of types throws and leaves the earlier 2, 1 setting in place, as the next
        // build shows.
        assertThrows(IllegalArgumentException::class.java) { builder.setUseDrmSessionsForClearContent(1, 3) }
        assertArrayEquals(intArrayOf(2, 1), builder.build(callback).clearTypes)
    }

    @Test
    fun sessionHelpersProvisionReportHandleAndRelease() {
        val manager = DefaultDrmSessionManagerBuilder().build(callback)
        val first = DefaultDrmSession(byteArrayOf(1))
        val second = DefaultDrmSession(byteArrayOf(2))
        val provisioning = ProvisioningManagerImpl(manager)
        // provisionRequired is called for first, second, then first again; only first ends up
        // marked as provisioning.
        provisioning.provisionRequired(first)
        provisioning.provisionRequired(second)
        provisioning.provisionRequired(first)
        assertTrue(first.provisioning)
        assertFalse(second.provisioning)
        val error = Exception("provisioning failed")
        // The error reaches both sessions, and the manager's provisioning list is empty
        // afterwards.
        provisioning.onProvisionError(error)
        assertSame(error, first.error)
        assertSame(error, second.error)
        assertTrue(manager.provisioningSessions.isEmpty())

        val twin = DefaultDrmSession(byteArrayOf(2))
        manager.sessions.addAll(listOf(first, second, twin))
        val handler = MediaDrmHandler(manager, Looper.getMainLooper())
        // Message 7 carries a new array equal to second's id, which twin also has. Only second
        // records 7, so the expected match is by content and reaches second but not twin.
        handler.handleMessage(Message.obtain(handler, 7, byteArrayOf(2)))
        // Message 8 carries no payload and leaves every session's event as it was.
        handler.handleMessage(Message.obtain(handler, 8))
        assertEquals(listOf(-1, 7, -1), manager.sessions.map { it.event })

        // Running the runnable directly releases the session exactly once.
        ReleaseSessionRunnable(second).run()
        assertEquals(1, second.releases)
    }
}
