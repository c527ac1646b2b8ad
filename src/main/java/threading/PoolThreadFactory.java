/*
 * Names threads for the background pool with a shared counter.
 */
package threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the background pool's threads.
 */
final class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet starts from zero, so the first thread is "app-pool-1". Being atomic, it
        // gives threads created at the same time distinct numbers.
        return new Thread(runnable, "app-pool-" + count.incrementAndGet());
    }
}
