package app.work.constraints

import androidx.work.impl.model.WorkSpec

/** Receives the specs that [WorkConstraintsTracker] finds ready to run, or not. */
interface WorkConstraintsCallback {
    /**
     * Takes a list, so several specs are reported in one call.
     */
    fun onAllConstraintsMet(workSpecs: List<WorkSpec>)

    fun onAllConstraintsNotMet(workSpecs: List<WorkSpec>)
}
