/*
 * Maps one row of the janus_app_data table, which JanusLoadActivity lists and launches by event
 * id.
 */
package com.velnevio.mydefaultpname.janus.apps;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One app (event) of the container.
 */
@DatabaseTable(tableName = "janus_app_data")
public class JanusAppData {
    /**
     * The primary key column is named appEventID. JanusLoadActivity shows this id when eventName
     * is null.
     */
    @DatabaseField(id = true, columnName = "appEventID")
    private String eventId;
    @DatabaseField
    private String eventName;

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }
}
