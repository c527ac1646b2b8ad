package com.velnevio.mydefaultpname.config;

/**
 * An event's config, as downloaded.
 */
public class ConfigInfo {
    private String appEventID;
    private int homeScreenVersion;
    private String velriVikMenu;
    private Object velriVik;
    private String privateBuildCode;

    public String getAppEventID() {
        return appEventID;
    }

    public int getHomeScreenVersion() {
        return homeScreenVersion;
    }

    public String getVelriVikMenu() {
        return velriVikMenu;
    }

    public Object getVelriVik() {
        return velriVik;
    }

    public String getPrivateBuildCode() {
        return privateBuildCode;
    }
}
