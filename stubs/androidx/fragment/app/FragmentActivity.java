// Stands in for androidx.fragment.app.FragmentActivity: the support fragment manager, whose retained fragments outlive a configuration change.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager();
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            Object kept = getLastNonConfigurationInstance();
            fragmentManager = kept instanceof FragmentManager ? (FragmentManager) kept : new FragmentManager();
        }
        return fragmentManager;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return fragmentManager == null ? null : fragmentManager.retained();
    }
}
