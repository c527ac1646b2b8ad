package dataloader;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

import app.database.DatabaseHelper;

/**
 * Loads the first stored record of one class whose columns equal the load's parameters (null when
 * none), and saves records to the app database.
 */
public class RecordLoader implements DataLoader {
    private final Context context;
    private final Class<?> recordClass;

    protected RecordLoader(Context context, Class<?> recordClass) {
        this.context = context;
        this.recordClass = recordClass;
    }

    @Override
    public Object load(LoadParams params) {
        try {
            List<?> found = DatabaseHelper.getInstance(context).getDao(recordClass).queryForFieldValuesArgs(params);
            return found.isEmpty() ? null : found.get(0);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void save(Object record) {
        DatabaseHelper.getInstance(context).saveRecord(record);
    }
}
