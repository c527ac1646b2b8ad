package loader;

import android.content.Context;

import app.database.DatabaseHelper;
import dataloader.DataLoader;
import dataloader.LoadParams;
import utils.AppUtils;

/**
 * A screen's loader of the settings record, saving any record to the app database.
 */
public final class ActivityDataLoader implements DataLoader {
    private final Context context;

    public ActivityDataLoader(Context context) {
        this.context = context;
    }

    @Override
    public Object load(LoadParams params) {
        // params are not read. This always returns the settings info for this context.
        return AppUtils.getSettingsInfo(context);
    }

    @Override
    public void save(Object record) {
        // Any record object is handed to the database helper as is.
        DatabaseHelper.getInstance(context).saveRecord(record);
    }
}
