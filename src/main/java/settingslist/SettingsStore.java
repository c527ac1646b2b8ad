/*
 * Writes the settings record through the app's database helper, using the Context given when the
 * store is made.
 */
package settingslist;

import android.content.Context;

import com.velnevio.mydefaultpname.settings.SettingsInfo;

import app.database.DatabaseHelper;

/**
 * Stores the settings record.
 */
public class SettingsStore {
    private final Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    public void save(SettingsInfo settingsInfo) {
        // The helper is fetched from getInstance on every save rather than kept in a field.
        DatabaseHelper.getInstance(context).saveRecord(settingsInfo);
    }
}
