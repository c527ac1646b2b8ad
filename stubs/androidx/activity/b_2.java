// Stands in for androidx.activity's synthetic Runnable (obfuscated name b_2) that ComponentActivity
// hands its menu host: kind 12 invalidates the activity's menu.
package androidx.activity;

import android.app.Activity;

public final class b_2 implements Runnable {
    private final Activity activity;

    public b_2(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.invalidateOptionsMenu();
    }
}
