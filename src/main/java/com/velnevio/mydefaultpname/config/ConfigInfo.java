/*
 * Maps an event's downloaded config onto the config_info table, keyed by appEventID, and exposes
 * it read-only through getters. Most fields are DatabaseField columns. velriVik and
 * tutorialSettings carry no annotation, so they aren't columns and a database read doesn't fill
 * them.
 */
package com.velnevio.mydefaultpname.config;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.tutorial.TutorialSettings;

/**
 * An event's config, as downloaded: what its screens offer, the rate-the-app thresholds, the
 * who's-who menu JSON, the share footer and the tutorial's sponsor screens.
 */
@DatabaseTable(tableName = "config_info")
public class ConfigInfo {
    /**
     * id = true makes appEventID the primary key, so the table holds at most one row per event id.
     */
    @DatabaseField(id = true)
    private String appEventID;
    /** "days@@@launches@@@actions": the rate prompt shows once all three are reached. */
    @DatabaseField
    private String rateAppProps;
    @DatabaseField
    private String hamburgerLabels;
    @DatabaseField
    private boolean suppressCalSync;
    /** The screens' header colours ("#rrggbb"): its background and its texts and icons. */
    @DatabaseField
    private String navBgColor;
    @DatabaseField
    private String navFgColor;
    @DatabaseField
    private String slideDownloads;
    @DatabaseField
    private boolean presentations;
    @DatabaseField
    private boolean showAudio;
    @DatabaseField
    private String posterAudio;
    @DatabaseField
    private boolean appUsers;
    @DatabaseField
    private String appUserAccessLevels;
    @DatabaseField
    private boolean posters;
    @DatabaseField
    private String showPosterImages;
    @DatabaseField
    private String whoJson;
    @DatabaseField
    private String shareFooter;
    /**
     * A plain int, so it is 0 until set.
     */
    @DatabaseField
    private int homeScreenVersion;
    /**
     * Only the menu string is a column; the velriVik object beside it isn't.
     */
    @DatabaseField
    private String velriVikMenu;
    private Object velriVik;
    @DatabaseField
    private String privateBuildCode;
    /**
     * Not a column either, so it comes only with a config built outside the database read.
     */
    private TutorialSettings tutorialSettings;

    /**
     * Gives the raw "@@@"-joined string; callers split it and compare the three thresholds.
     */
    public String getRateAppProps() {
        return rateAppProps;
    }

    public String getNavBgColor() {
        return navBgColor;
    }

    public String getNavFgColor() {
        return navFgColor;
    }

    public String getHamburgerLabels() {
        return hamburgerLabels;
    }

    /**
     * suppressCalSync, hasPresentations, showAudio, hasAppUsers and hasPosters return their
     * boolean columns, false until set.
     */
    public boolean suppressCalSync() {
        return suppressCalSync;
    }

    public String getSlideDownloads() {
        return slideDownloads;
    }

    public boolean hasPresentations() {
        return presentations;
    }

    public boolean showAudio() {
        return showAudio;
    }

    public String getPosterAudio() {
        return posterAudio;
    }

    public boolean hasAppUsers() {
        return appUsers;
    }

    public String getAppUserAccessLevels() {
        return appUserAccessLevels;
    }

    public boolean hasPosters() {
        return posters;
    }

    /**
     * A String column, unlike the boolean posters flag.
     */
    public String getShowPosterImages() {
        return showPosterImages;
    }

    public String getWhoJson() {
        return whoJson;
    }

    public String getShareFooter() {
        return shareFooter;
    }

    public TutorialSettings getTutorialSettings() {
        return tutorialSettings;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public int getHomeScreenVersion() {
        return homeScreenVersion;
    }

    public String getVelriVikMenu() {
        return velriVikMenu;
    }

    /**
     * Typed as Object, so callers cast it to whatever the config holds.
     */
    public Object getVelriVik() {
        return velriVik;
    }

    public String getPrivateBuildCode() {
        return privateBuildCode;
    }
}
