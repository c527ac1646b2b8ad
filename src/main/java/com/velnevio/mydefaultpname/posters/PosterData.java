package com.velnevio.mydefaultpname.posters;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored poster of an event, with its name and its first presenter's first (fn) and last (ln)
 * names; bookmarked and downloaded are "1" or "0".
 */
@DatabaseTable(tableName = "posters")
public class PosterData {
    /**
     * The primary key, so the table holds one row per posterHarvesterPID.
     */
    @DatabaseField(id = true)
    private String posterHarvesterPID;
    @DatabaseField
    private String appClientID;
    @DatabaseField
    private String appEventID;
    /**
     * Stored as the text "1" or "0", so filters must compare strings, as PosterStore's "1" does.
     */
    @DatabaseField
    private String bookmarked;
    @DatabaseField
    private String downloaded;
    @DatabaseField
    private String name;
    @DatabaseField
    private String fn;
    @DatabaseField
    private String ln;

    public String getPosterHarvesterPID() {
        return posterHarvesterPID;
    }

    public void setPosterHarvesterPID(String id) {
        posterHarvesterPID = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }
}
