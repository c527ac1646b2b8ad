// Stand-in for androidx.work's ConstraintController: the specs that need its constraint kind, which
// are constrained while its tracker does not meet that kind.
package androidx.work.impl.constraints.controllers;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConstraintController {
    private final ConstraintTracker tracker;
    private final int kind;
    private final List<String> ids = new ArrayList<>();

    ConstraintController(ConstraintTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    // The stand-in's trackers notify nobody, so there is nothing to call back.
    public void setCallback(Object callback) {
    }

    public void replaceTrackedSpecs(Collection<WorkSpec> specs) {
        ids.clear();
        for (WorkSpec spec : specs) {
            if (spec != null && spec.constraints.contains(kind)) {
                ids.add(spec.id);
            }
        }
        if (ids.isEmpty()) {
            tracker.listeners.remove(this);
        } else {
            tracker.listeners.add(this);
        }
    }

    public void reset() {
        ids.clear();
        tracker.listeners.remove(this);
    }

    public boolean isConstrained(String workSpecId) {
        return ids.contains(workSpecId) && !tracker.met.contains(kind);
    }
}
