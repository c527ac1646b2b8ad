// Stand-in for androidx.work's network-not-roaming controller (constraint kind 5).
package androidx.work.impl.constraints.controllers;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

public class NetworkConstraintController extends ConstraintController {
    public NetworkConstraintController(ConstraintTracker tracker) {
        super(tracker, 5);
    }
}
