// Stand-in for androidx.fragment.app.FragmentManager (not served here), over the platform's fragment manager.
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager platform;

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    /** findFragmentByTag */
    public android.app.Fragment T(String tag) {
        return platform.findFragmentByTag(tag);
    }

    /** beginTransaction */
    public FragmentTransaction h() {
        return new FragmentTransaction(platform.beginTransaction());
    }
}
