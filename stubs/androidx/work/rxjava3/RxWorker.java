// Stand-in for androidx.work.rxjava3.RxWorker: a worker whose work is a Single; startWork waits for
// it, and a cancelled worker disposes of it and ends as failed.
package androidx.work.rxjava3;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CompletableFuture;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class RxWorker extends ListenableWorker {
    private final CompletableFuture<Result> outcome = new CompletableFuture<>();
    private volatile Disposable work;

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public Result startWork() {
        if (!outcome.isDone()) {
            work = createWork().subscribe(outcome::complete, outcome::completeExceptionally);
        }
        // Blocks the calling thread, unlike RxWorker, whose startWork returns a future at once.
        return outcome.join();
    }

    @Override
    public void onStopped() {
        if (work != null) {
            work.dispose();
        }
        outcome.complete(Result.failure());
    }
}
