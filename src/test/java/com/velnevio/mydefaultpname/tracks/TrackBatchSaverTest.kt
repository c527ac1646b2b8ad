/*
 * Checks TrackStore.saveTracks: the first batch inserts both tracks. In the second, the null name
 * on t3 makes saving throw SQLException after t1 is already updated, and t4 is left unwritten.
 */
package com.velnevio.mydefaultpname.tracks

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.sql.SQLException

@RunWith(RobolectricTestRunner::class)
class TrackBatchSaverTest {
    @Test
    fun savesEveryTrackAndStopsAtTheFirstFailure() {
        val store = TrackStore(RuntimeEnvironment.getApplication())
        store.saveTracks(listOf(TrackData("t1", "Cardiology"), TrackData("t2", "Oncology")))
        assertEquals(listOf("Cardiology", "Oncology"), store.trackDao.queryForAll().map { it.name })

        // Earlier writes in a failed batch stay saved, and later ones are never attempted.
        assertThrows(SQLException::class.java) {
            store.saveTracks(listOf(TrackData("t1", "Cardiology 2"), TrackData("t3", null), TrackData("t4", "Surgery")))
        }
        assertEquals("Cardiology 2", store.trackDao.queryForId("t1").name)
        assertNull(store.trackDao.queryForId("t4"))
    }
}
