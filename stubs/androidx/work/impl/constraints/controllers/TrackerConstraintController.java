// Stand-in for androidx.work's tracker-backed controllers: kind 0 charging, 1 battery not low (the
// default), 2 network connected, 3 unmetered, 4 storage not low.
package androidx.work.impl.constraints.controllers;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

public class TrackerConstraintController extends ConstraintController {
    public TrackerConstraintController(ConstraintTracker tracker, int kind) {
        super(tracker, kind);
    }

    public TrackerConstraintController(ConstraintTracker tracker) {
        super(tracker, 1);
    }
}
