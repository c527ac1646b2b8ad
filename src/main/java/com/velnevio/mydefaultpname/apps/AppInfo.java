package com.velnevio.mydefaultpname.apps;

/**
 * The loaded event's identity.
 */
public class AppInfo {
    public String eventID;
    public String clientID;
}
