/*
 * Hands one Runnable to the shared background executor from ExecutorManager. Each execute call
 * submits the same task again, so calling it twice runs the task twice.
 */
package tasks;

import android.app.Activity;

import threading.ExecutorManager;

/**
 * Runs one task of a screen off the main thread.
 */
public final class AsyncTaskRunner {
    private final Activity activity;
    private final Runnable task;

    private AsyncTaskRunner(Activity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    public static AsyncTaskRunner create(Activity activity, Runnable task) {
        return new AsyncTaskRunner(activity, task);
    }

    public void execute() {
        ExecutorManager.getBackgroundExecutor().execute(task);
    }
}
