package dataloader;

/**
 * Loads one kind of stored record by its parameters, and saves records of that kind.
 */
public interface DataLoader {
    Object load(LoadParams params);

    void save(Object record);
}
