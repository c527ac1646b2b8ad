// Stand-in for androidx.core's ActivityCompat (obfuscated d_2): b finishes the activity and those below it in its task.
package androidx.core.app;

import android.app.Activity;

public final class d_2 {
    private d_2() {
    }

    public static void b(Activity activity) {
        activity.finishAffinity();
    }
}
