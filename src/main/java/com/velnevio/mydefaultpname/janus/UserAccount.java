package com.velnevio.mydefaultpname.janus;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The container's user account, as its login gives it.
 */
@DatabaseTable(tableName = "user_account")
public class UserAccount {
    /**
     * The primary key, which AccountStore looks up by the id kept under "janusAccountID".
     */
    @DatabaseField(id = true)
    private String accountID;
    /** Seconds a login lasts; null when it does not expire. */
    @DatabaseField
    private Long sessionTimeout;

    public Long sessionTimeout() {
        return sessionTimeout;
    }
}
