// Stand-in for androidx.work.ListenableWorker: the base of every worker that the WorkManager stand-in runs.
package androidx.work;

import android.content.Context;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;
    private volatile boolean stopped;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext.getApplicationContext();
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final Data getInputData() {
        return workerParams.getInputData();
    }

    public final boolean isStopped() {
        return stopped;
    }

    final void stop() {
        stopped = true;
        onStopped();
    }

    /** Called when the work is cancelled. */
    public void onStopped() {
    }

    /** Nothing shows notifications here: the work is simply taken as running in the foreground. */
    public final Future<Void> setForegroundAsync(ForegroundInfo foregroundInfo) {
        return CompletableFuture.completedFuture(null);
    }

    /** Runs the work on the calling (background) thread and returns how it ended. */
    public abstract Result startWork();

    public static class Result {
        private final String kind;

        private Result(String kind) {
            this.kind = kind;
        }

        public static Result success() {
            return new Result("SUCCESS");
        }

        public static Result failure() {
            return new Result("FAILURE");
        }

        public static Result retry() {
            return new Result("RETRY");
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Result && ((Result) other).kind.equals(kind);
        }

        @Override
        public int hashCode() {
            return kind.hashCode();
        }

        @Override
        public String toString() {
            return kind;
        }
    }
}
