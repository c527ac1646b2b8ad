package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.config.ConfigInfo;

/**
 * The loaded event: its app record and its config (the event JSON).
 */
public class EventInfo {
    private AppInfo app;
    private ConfigInfo config;

    public EventInfo(AppInfo app, ConfigInfo config) {
        this.app = app;
        this.config = config;
    }

    public AppInfo getApp() {
        return app;
    }

    public ConfigInfo getConfig() {
        return config;
    }

    /**
     * This returns the same config as getConfig.
     */
    public ConfigInfo getEventJson() {
        return config;
    }

    public String getEventId() {
        // Throws a NullPointerException when the event info was built without an app.
        return app.getEventID();
    }
}
