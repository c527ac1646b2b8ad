/*
 * Checks work specs against a fixed set of constraint controllers and reports the outcome to an
 * optional listener. All public methods hold one shared lock, so spec replacement, reset and
 * queries never overlap. replaceTrackedWorkSpecs hands the new specs to every controller and
 * registers this tracker as their callback. reportMetConstraints filters the given specs through
 * areAllConstraintsMet and passes the survivors to the listener, while reportUnmetConstraints
 * forwards its list unchanged.
 */
package app.work.constraints

import androidx.work.Logger
import androidx.work.impl.constraints.controllers.BatteryConstraintController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkConstraintController
import androidx.work.impl.constraints.controllers.TrackerConstraintController
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.Trackers

/**
 * A class that tracks the [Constraints] for different [WorkSpec].
 */
class WorkConstraintsTracker(
    trackers: Trackers,
    private val listener: WorkConstraintsCallback?
) {

    /**
     * Checked in array order, and areAllConstraintsMet stops at the first controller that reports
     * a constraint, so this order decides which controller's class name gets logged.
     */
    private val controllers = arrayOf<ConstraintController>(
        TrackerConstraintController(trackers.batteryChargingTracker(), 0),
        TrackerConstraintController(trackers.batteryNotLowTracker()),
        TrackerConstraintController(trackers.storageNotLowTracker(), 4),
        TrackerConstraintController(trackers.networkStateTracker(), 2),
        TrackerConstraintController(trackers.networkStateTracker(), 3),
        NetworkConstraintController(trackers.networkStateTracker()),
        BatteryConstraintController(trackers.batteryNotLowTracker())
    )
    /**
     * JVM monitors are reentrant, so reportMetConstraints can call areAllConstraintsMet while it
     * already holds this lock.
     */
    private val lock = Any()

    /**
     * @param workSpecId The [WorkSpec] identifier to test
     * @return `true` if no controller constrains the [WorkSpec].
     */
    fun areAllConstraintsMet(workSpecId: String): Boolean {
        synchronized(lock) {
            var constraintController: ConstraintController? = null
            // A null controller after the loop means no controller constrained the id, which is
            // the only case that returns true.
            for (controller in controllers) {
                if (controller.isConstrained(workSpecId)) {
                    constraintController = controller
                    break
                }
            }
            if (constraintController != null) {
                Logger.get().debug(
                    ConstraintsLogTag.tag(),
                    "Work $workSpecId constrained by ${constraintController.javaClass.simpleName}"
                )
            }
            return constraintController == null
        }
    }

    /**
     * Replaces the tracked [WorkSpec].
     */
    fun replaceTrackedWorkSpecs(workSpecs: Collection<WorkSpec?>) {
        synchronized(lock) {
            // Callbacks are cleared before any spec set changes and restored only after every
            // controller has its new specs, so no controller has a callback set while the sets are
            // being swapped.
            for (controller in controllers) {
                controller.setCallback(null)
            }

            for (controller in controllers) {
                controller.replaceTrackedSpecs(workSpecs)
            }

            for (controller in controllers) {
                controller.setCallback(this)
            }
        }
    }

    /**
     * Resets all the trackers back to their initial state.
     */
    fun reset() {
        synchronized(lock) {
            for (controller in controllers) {
                controller.reset()
            }
        }
    }

    /**
     * Queries a [List] of [WorkSpec] for any that have their constraints met and reports
     * those to the listener.
     *
     * @param workSpecs The list of [WorkSpec] to query
     */
    fun reportMetConstraints(workSpecs: ArrayList<WorkSpec>) {
        synchronized(lock) {
            val workSpecsWithMetConstraints = ArrayList<WorkSpec>()
            // Passing specs keep their input order, and the listener is still called with an empty
            // list when none pass, unless no listener was given.
            for (workSpec in workSpecs) {
                if (areAllConstraintsMet(workSpec.id)) {
                    workSpecsWithMetConstraints.add(workSpec)
                }
            }
            for (workSpec in workSpecsWithMetConstraints) {
                Logger.get().debug(ConstraintsLogTag.tag(), "Constraints met for $workSpec")
            }
            listener?.onAllConstraintsMet(workSpecsWithMetConstraints)
        }
    }

    /**
     * Checks no controller; the given list goes straight to the listener.
     */
    fun reportUnmetConstraints(workSpecs: ArrayList<WorkSpec>) {
        synchronized(lock) {
            listener?.onAllConstraintsNotMet(workSpecs)
        }
    }
}
