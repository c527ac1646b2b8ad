// Stands in for androidx.fragment.app.FragmentTransaction: adds headless fragments; f() commits.
package androidx.fragment.app;

import java.util.HashMap;
import java.util.Map;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final Map<String, Fragment> added = new HashMap<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        added.put(tag, fragment);
        return this;
    }

    public int f() {
        manager.byTag.putAll(added);
        return 0;
    }
}
