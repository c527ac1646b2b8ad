package com.velnevio.mydefaultpname;

import android.app.Application;
import android.content.Context;

import com.velnevio.mydefaultpname.settings.SettingsInfo;

/**
 * The application: holds the app-wide instance and the settings record that screens publish.
 */
public class EventScribeApplication extends Application {
    private static EventScribeApplication instance;
    private static SettingsInfo settingsInfo;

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
}
