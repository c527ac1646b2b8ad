// Stand-in for androidx.work.impl.model.WorkSpec: a work id and the constraint kinds it requires
// (the kinds of the controllers' stand-ins).
package androidx.work.impl.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class WorkSpec {
    public final String id;
    public final Set<Integer> constraints;

    public WorkSpec(String id, Integer... constraints) {
        this.id = id;
        this.constraints = new HashSet<>(Arrays.asList(constraints));
    }

    @Override
    public String toString() {
        return "{WorkSpec: " + id + "}";
    }
}
