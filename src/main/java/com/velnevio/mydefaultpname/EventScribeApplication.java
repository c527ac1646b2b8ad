package com.velnevio.mydefaultpname;

import android.app.Application;
import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import okhttp3.OkHttpClient;

/**
 * The application: holds the app-wide instance and the settings record that screens publish.
 */
public class EventScribeApplication extends Application {
    private static EventScribeApplication instance;
    private static SettingsInfo settingsInfo;
    private static AppInfo appInfo;
    private static AccountDetails accountDetails;
    private static Conference conference;
    private static OkHttpClient httpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static EventScribeApplication getInstance() {
        return instance;
    }

    public static Context k() {
        return instance;
    }

    public static SettingsInfo getSettingsInfo() {
        return settingsInfo;
    }

    public static void setSettingsInfo(SettingsInfo info) {
        settingsInfo = info;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static AppInfo getAppInfoInstance() {
        return appInfo;
    }

    public static void setAppInfo(AppInfo info) {
        appInfo = info;
    }

    public static AccountDetails getAccountDetails() {
        return accountDetails;
    }

    public static void setAccountDetails(AccountDetails details) {
        accountDetails = details;
    }

    public static Conference getConference() {
        return conference;
    }

    public static void setConference(Conference loaded) {
        conference = loaded;
    }

    public static synchronized OkHttpClient httpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }
}
