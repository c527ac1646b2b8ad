// Stand-in for androidx.fragment.app.FragmentActivity: the support fragment
// manager over the platform's one, whose retained fragments outlive a configuration change.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
