// Stand-in for androidx.work.impl.WorkManagerImpl: the one WorkManager of the process.
package androidx.work.impl;

import android.content.Context;

import androidx.work.WorkManager;

public final class WorkManagerImpl extends WorkManager {
    private static WorkManagerImpl instance;
    private static Context application;

    private WorkManagerImpl(Context context) {
        super(context);
    }

    public static synchronized WorkManagerImpl getInstance(Context context) {
        // A new application (Robolectric starts one for each test) gets a WorkManager of its own;
        // the old one's work ends with its application.
        if (instance == null || application != context.getApplicationContext()) {
            if (instance != null) {
                instance.cancelAll();
            }
            application = context.getApplicationContext();
            instance = new WorkManagerImpl(context);
        }
        return instance;
    }
}
