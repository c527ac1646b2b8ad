// Stand-in for androidx.work.WorkManager: enqueueUniqueWork really runs the worker on a
// background executor, honouring KEEP, REPLACE and APPEND per unique name (cancelUniqueWork stops
// one). As WorkManager does, work that needs a connection is held until the device is online, and a
// worker that returns RETRY runs again after a backoff (30 seconds, doubling each time, WorkManager's
// default).
package androidx.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.work.impl.WorkManagerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class WorkManager {
    private static final long ONLINE_CHECK_MILLIS = 200;
    private static final long BACKOFF_MILLIS = 30_000;
    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, Running> unique = new HashMap<>();

    protected WorkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WorkManager getInstance(Context context) {
        return WorkManagerImpl.getInstance(context);
    }

    /** Resolves when the work ends, with its result (failure when it threw). */
    public synchronized CompletableFuture<ListenableWorker.Result> enqueueUniqueWork(
            String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        Running current = unique.get(uniqueWorkName);
        boolean pending = current != null && !current.result.isDone();
        if (pending && policy == ExistingWorkPolicy.KEEP) {
            return current.result;
        }
        if (pending && policy == ExistingWorkPolicy.REPLACE) {
            current.cancel();
        }
        // With APPEND, the new work starts once the earlier work has ended in any way, even failed
        // or cancelled; WorkManager instead fails or cancels appended work whose prerequisite
        // failed or was cancelled.
        CompletableFuture<?> after = pending && policy == ExistingWorkPolicy.APPEND
                ? current.result : CompletableFuture.completedFuture(null);
        Running running = new Running(request);
        after.handleAsync((ignored, error) -> running.run(), executor);
        unique.put(uniqueWorkName, running);
        return running.result;
    }

    public synchronized void cancelUniqueWork(String uniqueWorkName) {
        Running work = unique.remove(uniqueWorkName);
        if (work != null) {
            work.cancel();
        }
    }

    /** Cancels all work: this WorkManager's application is gone. */
    protected synchronized void cancelAll() {
        unique.values().forEach(Running::cancel);
        timer.shutdownNow();
    }

    private boolean online() {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private final class Running {
        final OneTimeWorkRequest request;
        final CompletableFuture<ListenableWorker.Result> result = new CompletableFuture<>();
        volatile ListenableWorker worker;
        volatile boolean cancelled;
        long backoff = BACKOFF_MILLIS;

        Running(OneTimeWorkRequest request) {
            this.request = request;
        }

        void cancel() {
            cancelled = true;
            if (worker != null) {
                worker.stop();
            }
            result.cancel(false);
        }

        Object run() {
            if (cancelled) {
                return null;
            }
            if (request.constraints.getRequiredNetworkType() == NetworkType.CONNECTED && !online()) {
                runLater(ONLINE_CHECK_MILLIS);
                return null;
            }
            try {
                worker = request.workerClass
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(request.id, request.inputData));
                ListenableWorker.Result outcome = worker.startWork();
                if (outcome.equals(ListenableWorker.Result.retry())) {
                    runLater(backoff);
                    // The delay doubles without bound here, whereas WorkManager caps backoff at
                    // five hours.
                    backoff *= 2;
                } else {
                    result.complete(outcome);
                }
            } catch (Throwable e) {
                Log.e("WorkManager", "worker " + request.workerClass.getName() + " failed", e);
                result.complete(ListenableWorker.Result.failure());
            }
            return null;
        }

        void runLater(long millis) {
            if (!timer.isShutdown()) {
                timer.schedule(() -> executor.execute(this::run), millis, TimeUnit.MILLISECONDS);
            }
        }
    }
}
