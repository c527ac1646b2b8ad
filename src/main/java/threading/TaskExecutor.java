/*
 * Executor adapter that hands each task to the shared ExecutorManager, which runs it on its
 * background pool.
 */
package threading;

import java.util.concurrent.Executor;

final class TaskExecutor implements Executor {

    public TaskExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        ExecutorManager.getInstance().runOnBackground(runnable);
    }

}
