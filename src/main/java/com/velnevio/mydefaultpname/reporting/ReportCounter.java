/*
 * Gathers usage figures for the current client and event of the account. Launch and action counts
 * come from report_entries through an ORMLite DAO, downloaded-record counts come from EventRecord
 * by data type, bookmark counts come from raw SQLite queries, and device facts come from the
 * platform. Each figure is computed fresh on every call from the AccountDetails and DatabaseHelper
 * given to the constructor. SQL and package lookup failures are rethrown unchecked as
 * IllegalStateException.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.network.EventRecord;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.database.DatabaseHelper;

/**
 * Counts what an account's event holds and how the app was used there, for the usage data and the
 * rate prompt.
 */
public class ReportCounter {
    private final AccountDetails details;
    private final DatabaseHelper helper;

    public ReportCounter(AccountDetails details, DatabaseHelper helper) {
        this.details = details;
        this.helper = helper;
    }

    /** A new filter on the account's client and event. */
    public HashMap<String, String> getEventFilter() {
        // The ids are read from the details at each call, so a filter built before the event
        // changes keeps the old ids.
        HashMap<String, String> filter = new HashMap<>();
        filter.put("appClientID", details.getAppClientID());
        filter.put("appEventID", details.getAppEventID());
        return filter;
    }

    private Dao<ReportEntry, ?> entries() throws SQLException {
        return helper.getDao(ReportEntry.class);
    }

    /**
     * Matches client, event and type together, so records of other events on the device are not
     * counted. Types 1 and 2 are the launch and action codes that ReportEntry stores.
     */
    private long countEntries(int type) {
        try {
            return entries().queryBuilder().where().eq("appClientID", details.getAppClientID())
                    .and().eq("appEventID", details.getAppEventID()).and().eq("type", type).countOf();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whole days since the event's first usage record; 0 when there is none. */
    public long getElapsedTime() {
        try {
            // Ascending order by time with queryForFirst yields the oldest record. For example, a
            // first record 50 hours old gives 2 days, because toDays truncates.
            ReportEntry first = entries().queryBuilder().orderBy("time", true).where()
                    .eq("appClientID", details.getAppClientID()).and().eq("appEventID", details.getAppEventID()).queryForFirst();
            return first == null ? 0 : TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - first.getTime());
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public long getLaunchCount() {
        return countEntries(1);
    }

    public long getActionCount() {
        return countEntries(2);
    }

    /** The event's downloaded records of the data type. */
    private long countDownloaded(int dataType) {
        return EventRecord.count(helper, details.getAppEventID(), dataType);
    }

    public long getPresentationCount() {
        return countDownloaded(1);
    }

    public long getSpeakerCount() {
        return countDownloaded(6);
    }

    /** The presenters' sessions (the presenter schedule). */
    public long getSessionCount() {
        return countDownloaded(7);
    }

    /** The bookmarked attendees and the event's bookmarked posters. */
    public long getFavoriteCount() {
        // These counts use raw SQL rather than the DAO. Only the posters query is limited to the
        // current event, and bookmarked is matched against the string "1" in both tables.
        SQLiteDatabase database = helper.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(database, "app_users", "bookmarked=?", new String[]{"1"})
                + DatabaseUtils.queryNumEntries(database, "posters", "appEventID=? AND bookmarked=?", new String[]{details.getAppEventID(), "1"});
    }

    public long getExpoCount() {
        return countDownloaded(19);
    }

    public String getAppVersion() {
        try {
            EventScribeApplication app = EventScribeApplication.getInstance();
            // The lookup targets the app's own package, so NameNotFoundException is turned into an
            // unchecked exception instead of being handled.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public int getScreenWidth() {
        // Resources.getSystem reports the whole display in raw pixels, apart from any activity's
        // window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
