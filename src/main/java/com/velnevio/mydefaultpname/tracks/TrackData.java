/*
 * Maps one row of the tracks table. The track id is the primary key, and the name column must not
 * be null.
 */
package com.velnevio.mydefaultpname.tracks;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A track (topic) of the event's sessions.
 */
@DatabaseTable(tableName = "tracks")
public class TrackData {
    @DatabaseField(id = true)
    String trackId;
    @DatabaseField(canBeNull = false)
    String name;

    /**
     * ORMLite uses the no-argument constructor to create the object before filling its fields from
     * a row.
     */
    TrackData() {
    }

    public TrackData(String trackId, String name) {
        this.trackId = trackId;
        this.name = name;
    }
}
