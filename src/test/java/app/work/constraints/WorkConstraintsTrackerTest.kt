/*
 * Checks WorkConstraintsTracker over a Trackers set. Specs are registered with
 * replaceTrackedWorkSpecs, and reportMetConstraints passes to the callback only the specs whose
 * constraints all hold. reset detaches every listener, and the callback gathers met specs into
 * met, which is cleared between reports.
 */
package app.work.constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.Trackers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WorkConstraintsTrackerTest {
    private val trackers = Trackers()
    private val met = ArrayList<WorkSpec>()
    private val tracker = WorkConstraintsTracker(trackers, object : WorkConstraintsCallback {
        override fun onAllConstraintsMet(workSpecs: List<WorkSpec>) { met.addAll(workSpecs) }
        override fun onAllConstraintsNotMet(workSpecs: List<WorkSpec>) {}
    })
    private val all = with(trackers) {
        listOf(batteryChargingTracker(), batteryNotLowTracker(), storageNotLowTracker(), networkStateTracker())
    }

    @Test
    fun reportsSpecsWithConstraintsMetAndNamesTheOneHeldBack() {
        val free = WorkSpec("free")
        // The 0 gives this spec a constraint checked by batteryChargingTracker; adding 0 to that
        // tracker's met set later lets the spec through.
        val charging = WorkSpec("charging", 0)
        tracker.replaceTrackedWorkSpecs(listOf(free, charging))
        tracker.reportMetConstraints(arrayListOf(free, charging))
        assertEquals(listOf(free), met)
        // The held-back spec is named in a log line under the constraints tag.
        assertTrue(ShadowLog.getLogsForTag(ConstraintsLogTag.tag())
            .any { it.msg == "Work charging constrained by TrackerConstraintController" })

        met.clear()
        trackers.batteryChargingTracker().met.add(0)
        tracker.reportMetConstraints(arrayListOf(free, charging))
        assertEquals(listOf(free, charging), met)
    }

    @Test
    fun replaceAndResetReachEveryController() {
        tracker.replaceTrackedWorkSpecs(listOf(WorkSpec("all", 0, 1, 2, 3, 4, 5, 6)))
        // The seven constraint values spread as 1, 2, 1 and 3 listeners over the charging,
        // battery-not-low, storage-not-low and network trackers.
        assertEquals(listOf(1, 2, 1, 3), all.map { it.listeners.size })
        tracker.reset()
        assertEquals(listOf(0, 0, 0, 0), all.map { it.listeners.size })
    }
}
