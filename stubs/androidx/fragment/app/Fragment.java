// Stand-in for androidx.fragment.app.Fragment, as a platform fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
