package com.velnevio.mydefaultpname.container;

import com.google.gson.Gson;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;

import java.io.IOException;

import app.database.DatabaseHelper;
import logging.LogUtil;
import utils.HttpUtils;

/**
 * Fetches one event's app info from the event server and stores it; a failed fetch is logged.
 */
public final class EventDataUpdater {
    private final String eventId;
    private final int action;

    public EventDataUpdater(String eventId, int action) {
        this.eventId = eventId;
        this.action = action;
    }

    public void update() {
        try {
            String url = EventScribeApplication.getSettingsInfo().getApp().serverUrl + "/app/events/AppInfo.asp";
            String json = HttpUtils.post(url, "eventID=" + eventId + "&action=" + action);
            DatabaseHelper.getInstance(EventScribeApplication.k()).saveRecord(new Gson().fromJson(json, AppInfo.class));
        } catch (IOException e) {
            LogUtil.error(e);
        }
    }
}
