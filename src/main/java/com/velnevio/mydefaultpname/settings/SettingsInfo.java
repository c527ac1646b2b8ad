package com.velnevio.mydefaultpname.settings;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import apps.AppInfo;

/**
 * The app's settings record; one row is kept.
 */
@DatabaseTable(tableName = "settings_info")
public class SettingsInfo {
    @DatabaseField(generatedId = true)
    private int id;
    private final AppInfo app = new AppInfo();

    public int getId() {
        return id;
    }

    /** The app's server settings. */
    public AppInfo getApp() {
        return app;
    }
}
