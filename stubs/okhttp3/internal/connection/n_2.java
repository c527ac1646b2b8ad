// Stand-in for the obfuscated okhttp connection pool okhttp3.internal.connection.n_2.
package okhttp3.internal.connection;

import java.util.concurrent.TimeUnit;

import app.tasks.TaskScheduler;

public final class n_2 {
    public final TaskScheduler scheduler;
    public final TimeUnit timeUnit;

    public n_2(TaskScheduler scheduler, TimeUnit timeUnit) {
        this.scheduler = scheduler;
        this.timeUnit = timeUnit;
    }
}
