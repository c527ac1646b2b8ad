// Stand-in for androidx.fragment.app.FragmentManager, over the platform's fragment manager.
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager platform;

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public android.app.Fragment findFragmentByTag(String tag) {
        return platform.findFragmentByTag(tag);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(platform.beginTransaction());
    }
}
