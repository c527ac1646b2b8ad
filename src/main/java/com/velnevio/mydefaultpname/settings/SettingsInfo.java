package com.velnevio.mydefaultpname.settings;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The app's settings record; one row is kept.
 */
@DatabaseTable(tableName = "settings_info")
public class SettingsInfo {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private App app = new App();

    public int getId() {
        return id;
    }

    public App getApp() {
        return app;
    }

    /** The app's server settings. */
    public static class App implements Serializable {
        /** The event server's base URL, without a trailing "/". */
        public String serverUrl = "https://conference-events.example";
    }
}
