// Stand-in for androidx.work.WorkManager: enqueueUniqueWork really runs the worker on a
// background executor, honouring KEEP, REPLACE and APPEND per unique name.
package androidx.work;

import android.content.Context;
import android.util.Log;

import androidx.work.impl.WorkManagerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WorkManager {
    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();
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
        CompletableFuture<?> after = pending && policy == ExistingWorkPolicy.APPEND
                ? current.result : CompletableFuture.completedFuture(null);
        Running running = new Running(request);
        after.handleAsync((ignored, error) -> running.run(), executor);
        unique.put(uniqueWorkName, running);
        return running.result;
    }

    private final class Running {
        final OneTimeWorkRequest request;
        final CompletableFuture<ListenableWorker.Result> result = new CompletableFuture<>();
        volatile ListenableWorker worker;
        volatile boolean cancelled;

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
            try {
                worker = request.workerClass
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(request.id, request.inputData));
                result.complete(worker.startWork());
            } catch (Throwable e) {
                Log.e("WorkManager", "worker " + request.workerClass.getName() + " failed", e);
                result.complete(ListenableWorker.Result.failure());
            }
            return null;
        }
    }
}
