package com.velnevio.mydefaultpname.apps;

/**
 * The loaded event's app record: its ids, name, screen labels (JSON by label number) and
 * presenter JSON.
 */
public class AppInfo {
    private String eventID;
    private String eventName;
    private String labels;
    private String presenterJson;

    public String getEventID() {
        return eventID;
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
}
