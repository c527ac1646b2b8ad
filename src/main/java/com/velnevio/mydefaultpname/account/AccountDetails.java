package com.velnevio.mydefaultpname.account;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The logged-in account of one event of a client.
 */
@DatabaseTable(tableName = "account_details")
public class AccountDetails {
    @DatabaseField(id = true)
    private String accountID;
    @DatabaseField
    private String appClientID;
    @DatabaseField
    private String appEventID;

    public String getAccountID() {
        return accountID;
    }
}
