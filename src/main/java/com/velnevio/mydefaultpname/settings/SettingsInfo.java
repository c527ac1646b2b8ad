package com.velnevio.mydefaultpname.settings;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The app's settings record; one row is kept.
 */
@DatabaseTable(tableName = "settings_info")
public class SettingsInfo {
    @DatabaseField(generatedId = true)
    private int id;

    public int getId() {
        return id;
    }
}
