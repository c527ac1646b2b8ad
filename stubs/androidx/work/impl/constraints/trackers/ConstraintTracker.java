// Stand-in for androidx.work's ConstraintTracker: the constraint kinds its source meets now, and
// the controllers listening to it.
package androidx.work.impl.constraints.trackers;

import java.util.HashSet;
import java.util.Set;

public class ConstraintTracker {
    public final Set<Integer> met = new HashSet<>();
    public final Set<Object> listeners = new HashSet<>();
}
