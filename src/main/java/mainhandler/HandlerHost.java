package mainhandler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Owns a handler on a looper and an executor that runs tasks on that looper's thread.
 */
public final class HandlerHost {
    final Handler handler;
    /**
     * Field initializers run before the constructor body, so handler is still null here.
     * HandlerExecutor must read it later, not in its constructor.
     */
    private final Executor executor = new HandlerExecutor(this);

    public HandlerHost(Looper looper) {
        handler = new Handler(looper);
    }

    public Executor getExecutor() {
        return executor;
    }
}
