// Stand-in for androidx.fragment.app.Fragment (not served here), as a platform fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
