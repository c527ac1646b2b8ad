package com.velnevio.mydefaultpname.reporting;

import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.EventScribeApplication;

import utils.AppUtils;

/**
 * One usage record of an event: a log line (type 0), a launch (1) or an action (2).
 */
@DatabaseTable(tableName = "report_entries")
public class ReportEntry {
    /**
     * Assigned by the database when the row is first saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String appClientID;
    @DatabaseField
    private String appEventID;
    @DatabaseField
    private int type;
    /** When it happened, in milliseconds. */
    @DatabaseField
    private long time;
    @DatabaseField
    private String text;

    /** Stores a usage record of the loaded event, made now; none while no event is loaded. */
    public static void record(int type, String text) {
        // Checked first, so nothing below runs before the application exists.
        if (EventScribeApplication.getInstance() == null) {
            return;
        }
        String eventId = AppUtils.getVal("loadedEventID");
        // "-1" marks no loaded event; a null id passes this check and is stored.
        if ("-1".equals(eventId)) {
            return;
        }
        ReportEntry entry = new ReportEntry();
        entry.appClientID = AppUtils.getVal("loadedClientID");
        entry.appEventID = eventId;
        entry.type = type;
        entry.time = System.currentTimeMillis();
        entry.text = text;
        try {
            // A RuntimeException from the save is only logged, so a failed record does not break
            // the caller's action.
            EventScribeApplication.getDatabase().saveRecord(entry);
        } catch (RuntimeException e) {
            // Not through LogUtil, whose lines are records themselves.
            Log.w("ReportEntry", "usage record not stored", e);
        }
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
