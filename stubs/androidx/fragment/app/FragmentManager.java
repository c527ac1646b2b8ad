// Stands in for androidx.fragment.app.FragmentManager: headless fragments by tag.
package androidx.fragment.app;

import java.util.HashMap;
import java.util.Map;

public class FragmentManager {
    final Map<String, Fragment> byTag = new HashMap<>();

    public Fragment findFragmentByTag(String tag) {
        return byTag.get(tag);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    FragmentManager retained() {
        FragmentManager kept = new FragmentManager();
        byTag.forEach((tag, fragment) -> {
            if (fragment.retainInstance) {
                kept.byTag.put(tag, fragment);
            }
        });
        return kept;
    }
}
