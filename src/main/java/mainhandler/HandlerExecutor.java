/*
 * Executor that runs each task by posting it to the owner's handler, so tasks execute on whatever
 * thread that handler is bound to.
 */
package mainhandler;

import java.util.concurrent.Executor;

final class HandlerExecutor implements Executor {

    final HandlerHost owner;

    HandlerExecutor(HandlerHost owner) {
        this.owner = owner;
    }

    @Override
    public final void execute(Runnable runnable) {
        owner.handler.post(runnable);
    }

}
