package dataloader;

import com.velnevio.mydefaultpname.EventScribeApplication;

import app.database.DatabaseHelper;

/**
 * Loads one kind of stored record by its parameters, and saves and deletes records of that kind.
 */
public interface DataLoader {
    Object load(LoadParams params);

    void save(Object record);

    /**
     * Uses the application instance, not a caller's context; implementations may override it.
     */
    default void delete(Object record) {
        DatabaseHelper.getInstance(EventScribeApplication.getInstance()).deleteRecord(record);
    }
}
