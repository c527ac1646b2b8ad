package com.velnevio.mydefaultpname.appusers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored app user (attendee) of the event; bookmarked is "1" or "0".
 */
@DatabaseTable(tableName = "app_user")
public class AppUser {
    @DatabaseField(id = true)
    public String appUserID;
    @DatabaseField
    public String firstName;
    @DatabaseField
    public String lastName;
    @DatabaseField
    public String bookmarked;
}
