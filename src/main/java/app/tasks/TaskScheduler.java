package app.tasks;

/**
 * Runs background tasks; DEFAULT is the app's one.
 */
public final class TaskScheduler {
    /**
     * Built once when the class is first loaded and shared by all users of DEFAULT.
     */
    public static final TaskScheduler DEFAULT = new TaskScheduler();
}
