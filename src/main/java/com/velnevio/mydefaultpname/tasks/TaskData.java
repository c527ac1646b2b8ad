package com.velnevio.mydefaultpname.tasks;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import achievements.AchievementData;

/**
 * A scavenger hunt task of an event: scanned ("1" or "0") and the achievement its scan won.
 */
@DatabaseTable(tableName = "tasks")
public class TaskData {
    /**
     * taskID is the row key, given by the data, not generated.
     */
    @DatabaseField(id = true)
    private String taskID;
    @DatabaseField
    private String appEventID;
    @DatabaseField
    private String scanned;
    /**
     * Foreign: the row stores the achievement's id, and a read fills only that id.
     */
    @DatabaseField(foreign = true)
    private AchievementData achievement;

    public void setScanned(String scanned) {
        this.scanned = scanned;
    }

    public AchievementData getAchievement() {
        return achievement;
    }
}
