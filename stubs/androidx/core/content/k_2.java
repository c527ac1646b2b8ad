// Stand-in for androidx.core.content.k_2 (ContextCompat, obfuscated): the permission check.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class k_2 {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
