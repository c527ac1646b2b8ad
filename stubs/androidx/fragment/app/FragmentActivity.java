// Stand-in for androidx.fragment.app.FragmentActivity (not served here): the base of screens that host fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /** The support fragment manager (getSupportFragmentManager). */
    public FragmentManager D() {
        return new FragmentManager(getFragmentManager());
    }
}
