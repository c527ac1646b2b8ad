// Stand-in for androidx.core.app.ActivityCompat: finishAffinity finishes the activity and those below it in its task.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    private ActivityCompat() {
    }

    public static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }
}
