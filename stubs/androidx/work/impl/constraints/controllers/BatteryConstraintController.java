// Stand-in for the androidx.work controller that the app names BatteryConstraintController and builds
// on a battery tracker (constraint kind 6).
package androidx.work.impl.constraints.controllers;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

public class BatteryConstraintController extends ConstraintController {
    public BatteryConstraintController(ConstraintTracker tracker) {
        super(tracker, 6);
    }
}
