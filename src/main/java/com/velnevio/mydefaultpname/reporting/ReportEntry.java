package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One usage record of an event: a log line (type 0), a launch (1) or an action (2).
 */
@DatabaseTable(tableName = "report_entries")
public class ReportEntry {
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

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
