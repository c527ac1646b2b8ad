/*
 * Process-wide singleton that wraps one AppExecutors and forwards its background, main-thread and
 * thread-check operations. The static backgroundExecutor is a TaskExecutor that routes every task
 * back through getInstance, so submitting to it creates the singleton if needed and uses the same
 * four-thread pool.
 */
package threading;

import java.util.concurrent.Executor;

public final class ExecutorManager extends com.twitter.sdk.android.core.c_2 {

    private static volatile ExecutorManager instance;
    private AppExecutors impl;
    private static final Executor backgroundExecutor = new TaskExecutor();

    private ExecutorManager() {
        impl = new AppExecutors();
    }

    /**
     * Double-checked locking on the volatile field: once the instance exists, the fast path
     * returns it without taking the class lock.
     */
    public static ExecutorManager getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (ExecutorManager.class) {
            if (instance == null) {
                instance = new ExecutorManager();
            }
        }
        return instance;
    }

    public static Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public final void runOnBackground(Runnable runnable) {
        impl.executeOnBackground(runnable);
    }

    public final boolean isMainThread() {
        return impl.isMainThread();
    }

    public final void runOnMainThread(Runnable runnable) {
        impl.postToMainThread(runnable);
    }


}
