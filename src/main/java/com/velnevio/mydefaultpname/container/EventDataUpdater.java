package com.velnevio.mydefaultpname.container;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;

import java.io.IOException;
import java.sql.SQLException;

import app.database.DatabaseHelper;
import logging.LogUtil;
import utils.HttpUtils;

/**
 * Fetches one event's app info from the event server and stores it, with the account that comes
 * with it when the device holds none under its id (the device's copy keeps its changes), then starts
 * the download of the event's data; a failed fetch is logged.
 */
public final class EventDataUpdater {
    /** The unique work name of the event data download. */
    public static final String DOWNLOAD_WORK = "eventData";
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
            AppInfo info = new Gson().fromJson(json, AppInfo.class);
            DatabaseHelper database = DatabaseHelper.getInstance(EventScribeApplication.getAppContext());
            database.saveRecord(info);
            AccountDetails account = info.getAccount();
            Dao<AccountDetails, String> accounts = database.getDao(AccountDetails.class);
            // A null account skips this step and the download still starts; an id already present
            // keeps the device's row untouched.
            if (account != null && !accounts.idExists(account.getAccountID())) {
                database.saveRecord(account);
            }
            // REPLACE cancels a download of the same name that is under way. JanusSettingsFragment
            // stops it by the DOWNLOAD_WORK name.
            WorkManager.getInstance(EventScribeApplication.getAppContext()).enqueueUniqueWork(DOWNLOAD_WORK, ExistingWorkPolicy.REPLACE,
                    new OneTimeWorkRequest.Builder(RetrieveEventInfoRxWorkService.class)
                            .setInputData(new Data.Builder().putString("conferenceIdExtra", eventId).build()).build());
        } catch (IOException | SQLException e) {
            // A failure skips every later step, so the download is not started; other exceptions,
            // such as parse errors, reach the caller.
            LogUtil.error(e);
        }
    }
}
