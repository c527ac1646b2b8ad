// Stand-in for androidx.work's network-metered controller, which the app names BatteryConstraintController
// (constraint kind 6).
package androidx.work.impl.constraints.controllers;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

public class BatteryConstraintController extends ConstraintController {
    public BatteryConstraintController(ConstraintTracker tracker) {
        super(tracker, 6);
    }
}
