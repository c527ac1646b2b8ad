/*
 * Runs Runnables on one shared thread pool, reached only through the static instance.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PoolExecutor implements Executor {
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private static final LinkedBlockingQueue workQueue = new LinkedBlockingQueue();
    private ThreadPoolExecutor pool;
    /**
     * Must stay below workQueue and keepAliveUnit, because static fields initialize in order and
     * the constructor reads both.
     */
    public static PoolExecutor instance = new PoolExecutor();
 
    private PoolExecutor() {
        // There are three core threads. With this unbounded queue, tasks beyond those three wait
        // in the queue.
        this.pool = new ThreadPoolExecutor(3, 5, 120, keepAliveUnit, workQueue);
    }
 
    @Override
    public void execute(Runnable command) {
        if (command == null) {
            throw new IllegalArgumentException("Runnable to execute can't be null");
        }
        this.pool.submit(command);
    }
}
