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
    /**
     * Assigned by the database on first save.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored serialized in one column, so App must stay Serializable; changing App can stop stored
     * rows from being read.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private App app = new App();
    /** Large files are downloaded only over Wi-Fi. */
    @DatabaseField
    private boolean wifiOnly;
    @DatabaseField
    private boolean retinaSlidesWhenAvailable;
    /** What is done with favourites in the device calendar: 0 nothing, 1 saved, 2 saved with an alert. */
    @DatabaseField
    private int calendarFavsOption;
    @DatabaseField
    private boolean calendarOptionSet;
    /** The container shows its alternate menu. */
    @DatabaseField
    private boolean containerJsonTesting;

    public int getId() {
        return id;
    }

    public App getApp() {
        return app;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public boolean isRetinaSlidesWhenAvailable() {
        return retinaSlidesWhenAvailable;
    }

    public void setRetinaSlidesWhenAvailable(boolean retina) {
        retinaSlidesWhenAvailable = retina;
    }

    public int getCalendarFavsOption() {
        return calendarFavsOption;
    }

    public void setCalendarFavsOption(int option) {
        calendarFavsOption = option;
    }

    public void setCalendarOptionSet(boolean set) {
        calendarOptionSet = set;
    }

    public boolean isContainerJsonTesting() {
        return containerJsonTesting;
    }

    public void setContainerJsonTesting(boolean testing) {
        containerJsonTesting = testing;
    }

    /** The app's server settings. */
    public static class App implements Serializable {
        /** The event server's base URL, without a trailing "/". */
        public String serverUrl = "https://conference-events.example";
    }
}
