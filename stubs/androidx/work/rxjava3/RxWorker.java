// Stand-in for androidx.work.rxjava3.RxWorker: a worker whose work is a Single, run to its end.
package androidx.work.rxjava3;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import io.reactivex.rxjava3.core.Single;

public abstract class RxWorker extends ListenableWorker {
    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public Result startWork() {
        return createWork().blockingGet();
    }
}
