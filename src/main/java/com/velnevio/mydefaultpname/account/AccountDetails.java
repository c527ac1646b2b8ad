package com.velnevio.mydefaultpname.account;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;

import com.velnevio.mydefaultpname.conference.LeadJsonObject;

import utils.AppUtils;

/**
 * The logged-in account of one event of a client, with the account's own settings and its
 * exhibitor lead settings.
 */
@DatabaseTable(tableName = "account_details")
public class AccountDetails {
    /**
     * The primary key of account_details, so there is one row per account id.
     */
    @DatabaseField(id = true)
    public String accountID;
    @DatabaseField
    private String appClientID;
    @DatabaseField
    private String appEventID;
    @DatabaseField
    private String accountClientID;
    @DatabaseField
    private String accountEventID;
    @DatabaseField
    private String accountKey;
    @DatabaseField
    public String accountFirstName;
    @DatabaseField
    public String accountLastName;
    @DatabaseField
    private String accountEmail;
    /** "1" when the account shares its info with other attendees; null when the event has no sharing. */
    @DatabaseField
    private String accountShareFlag;
    /** The account's access level, one of an event's app user access levels. */
    @DatabaseField
    private String accountAccessLevel;
    @DatabaseField
    private boolean saveAudioFiles;
    @DatabaseField
    private boolean autoPlayAudio;
    /** The poster image width: "1600" medium, "2400" large, "3200" jumbo. */
    @DatabaseField
    private String posterQuality;
    @DatabaseField
    private String leadJson;
    /**
     * Not a database field, so it is not stored with the row.
     */
    private String[] privateBuildCodes;
    /**
     * Not stored either. It starts as a new default object, and AccountDetailsLoader fills it from
     * leadJson.
     */
    public LeadJsonObject leadJsonObject = new LeadJsonObject();

    public String getAccountID() {
        return accountID;
    }

    public String getAppClientID() {
        return appClientID;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public String getAccountClientID() {
        return accountClientID;
    }

    public String getAccountEventID() {
        return accountEventID;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public String getAccountFirstName() {
        return accountFirstName;
    }

    public String getAccountLastName() {
        return accountLastName;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getAccountShareFlag() {
        return accountShareFlag;
    }

    public void setAccountShareFlag(String flag) {
        accountShareFlag = flag;
    }

    /** Whether the account's access level is among the comma-separated levels; any level when none are given. */
    public boolean hasAppUserAccess(String levels) {
        // Levels are split on "," without trimming, so each level must match exactly. For example,
        // "2,5" with level "5" gives true, but "2, 5" does not. When AppUtils.isEmpty accepts the
        // levels, any level passes, and a null access level matches no list.
        return AppUtils.isEmpty(levels) || Arrays.asList(levels.split(",")).contains(accountAccessLevel);
    }

    public boolean isSaveAudioFiles() {
        return saveAudioFiles;
    }

    public void setSaveAudioFiles(boolean save) {
        saveAudioFiles = save;
    }

    public boolean isAutoPlayAudio() {
        return autoPlayAudio;
    }

    public void setAutoPlayAudio(boolean autoPlay) {
        autoPlayAudio = autoPlay;
    }

    public String getPosterQuality() {
        return posterQuality;
    }

    public void setPosterQuality(String quality) {
        posterQuality = quality;
    }

    public String getLeadJson() {
        return leadJson;
    }

    public String[] getPrivateBuildCodes() {
        return privateBuildCodes;
    }
}
