// Stand-in for androidx.work's Trackers: the battery, storage and network constraint trackers.
package androidx.work.impl.constraints.trackers;

/**
 * These trackers start with no kind met and follow no device state, unlike androidx.work's, which
 * watch the device.
 */
public class Trackers {
    private final ConstraintTracker charging = new ConstraintTracker();
    private final ConstraintTracker batteryNotLow = new ConstraintTracker();
    private final ConstraintTracker storageNotLow = new ConstraintTracker();
    private final ConstraintTracker network = new ConstraintTracker();

    public ConstraintTracker batteryChargingTracker() {
        return charging;
    }

    public ConstraintTracker batteryNotLowTracker() {
        return batteryNotLow;
    }

    public ConstraintTracker storageNotLowTracker() {
        return storageNotLow;
    }

    public ConstraintTracker networkStateTracker() {
        return network;
    }
}
