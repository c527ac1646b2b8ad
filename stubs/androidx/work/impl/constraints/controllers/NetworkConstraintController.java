// Stand-in for the androidx.work network controller that the app names NetworkConstraintController
// (constraint kind 5).
package androidx.work.impl.constraints.controllers;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

public class NetworkConstraintController extends ConstraintController {
    public NetworkConstraintController(ConstraintTracker tracker) {
        super(tracker, 5);
    }
}
