package com.velnevio.mydefaultpname.apps;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.account.AccountDetails;

/**
 * One event's app info, as the event server sends it: its ids, name, launchpad, login style,
 * screen labels (JSON by label number) and presenter JSON, with the logged-in account.
 */
@DatabaseTable(tableName = "app_info")
public class AppInfo {
    /**
     * The event id is the row key, so app_info holds one record per event.
     */
    @DatabaseField(id = true)
    public String eventID;
    @DatabaseField
    public String clientID;
    @DatabaseField
    private String launchpadUrl;
    /**
     * Stored with each event's row, so every event keeps its own logged-in state.
     */
    @DatabaseField
    private boolean loggedIn;
    @DatabaseField
    private String turboLogin;
    @DatabaseField
    private String eventLoginStyle;
    @DatabaseField
    private String eventName;
    @DatabaseField
    private String labels;
    @DatabaseField
    private String presenterJson;
    @DatabaseField
    private String eventCreateAccStyle;
    /** The logged-in account, when the server sends one with the app info; stored on its own. */
    private AccountDetails account;

    public String getEventID() {
        return eventID;
    }

    public String getClientID() {
        return clientID;
    }

    public String getLaunchpadUrl() {
        return launchpadUrl;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getTurboLogin() {
        return turboLogin;
    }

    public String getEventLoginStyle() {
        return eventLoginStyle;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLabels() {
        return labels;
    }

    public String getPresenterJson() {
        return presenterJson;
    }

    public String getEventCreateAccStyle() {
        return eventCreateAccStyle;
    }

    public AccountDetails getAccount() {
        return account;
    }
}
