package com.velnevio.mydefaultpname.posters;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored poster of an event; bookmarked and downloaded are "1" or "0".
 */
@DatabaseTable(tableName = "posters")
public class PosterData {
    @DatabaseField(id = true)
    private String posterHarvesterPID;
    @DatabaseField
    private String appClientID;
    @DatabaseField
    private String appEventID;
    @DatabaseField
    private String bookmarked;
    @DatabaseField
    private String downloaded;
}
