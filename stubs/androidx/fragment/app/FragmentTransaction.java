// Stand-in for androidx.fragment.app.FragmentTransaction (not served here), over the platform's transaction.
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction platform;

    FragmentTransaction(android.app.FragmentTransaction platform) {
        this.platform = platform;
    }

    public FragmentTransaction add(android.app.Fragment fragment, String tag) {
        platform.add(fragment, tag);
        return this;
    }

    /** add(fragment, tag) */
    public FragmentTransaction b(android.app.Fragment fragment, String tag) {
        return add(fragment, tag);
    }

    /** remove(fragment) */
    public FragmentTransaction j(android.app.Fragment fragment) {
        platform.remove(fragment);
        return this;
    }

    /** commit() */
    public int f() {
        return platform.commit();
    }
}
