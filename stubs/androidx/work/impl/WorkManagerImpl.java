// Stand-in for androidx.work.impl.WorkManagerImpl: the one WorkManager of the process.
package androidx.work.impl;

import android.content.Context;

import androidx.work.WorkManager;

public final class WorkManagerImpl extends WorkManager {
    private static WorkManagerImpl instance;

    private WorkManagerImpl(Context context) {
        super(context);
    }

    public static synchronized WorkManagerImpl getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerImpl(context);
        }
        return instance;
    }
}
