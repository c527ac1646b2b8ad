/*
 * Runs work either on a fixed pool of four background threads or on the main thread through a
 * handler created on first use. The main-thread handler is made asynchronous where possible: with
 * the public factory on API 28 and later, and otherwise with a hidden three-argument constructor
 * found by reflection. A normal Handler is the last resort.
 */
package threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors extends com.twitter.sdk.android.core.c_2 {

    private final ExecutorService threadPool;

    /**
     * volatile is needed for the double-checked creation in postToMainThread, so a thread that
     * sees a non-null value also sees a fully built handler.
     */
    private volatile Handler mainHandler;
    private final Object lock = new Object();

    public AppExecutors() {
        // A fixed pool starts threads on demand up to four, and further tasks wait in an unbounded
        // queue.
        threadPool = Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }

    private static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }
        // Older platforms only expose the async constructor as a hidden one.
        try {
            Constructor<Handler> ctor = Handler.class.getDeclaredConstructor(Looper.class,
                    Handler.Callback.class, Boolean.TYPE);
            return ctor.newInstance(looper, null, /*isAsync*/ true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
        } catch (InvocationTargetException e) {
            // An exception thrown inside the hidden constructor returns a plain handler here.
            // Lookup or access failures are ignored and reach the same fallback below, so every
            // path yields a handler, though possibly a synchronous one.
            return new Handler(looper);
        }
        return new Handler(looper);

    }

    /**
     * Lazily creates the main-thread handler and posts the runnable to it.
     */
    public final void postToMainThread(Runnable runnable) {
        if (mainHandler == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a handler.
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    public final void executeOnBackground(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public final boolean isMainThread() {
        // Compares the current thread with the main looper's thread, so the result is true only on
        // that one thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
