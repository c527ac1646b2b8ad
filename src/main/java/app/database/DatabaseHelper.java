/*
 * Owns the app's single SQLite database through ORMLite. getInstance makes one helper on the
 * application context, and onCreate and onUpgrade create a table for each class in TABLES when it
 * is missing. saveRecord and deleteRecord find the DAO from the record's runtime class. SQL
 * failures in these paths are rethrown as IllegalStateException, so callers see unchecked errors;
 * getAppUserDao alone throws the checked SQLException.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.janus.UserAccount;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.ProfileLocations;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.reporting.ReportEntry;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.network.EventRecord;
import com.velnevio.mydefaultpname.tracks.TrackData;

import java.sql.SQLException;

import achievements.AchievementData;

/**
 * The app database (ORMLite over the device's SQLite): one table per stored record class.
 */
public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * A class saved through saveRecord must be listed here, because this helper creates no table
     * for any class outside this array.
     */
    private static final Class<?>[] TABLES = {SettingsInfo.class, AppInfo.class, AccountDetails.class, JanusAppData.class,
            WhoData.class, AppUser.class, ConfigInfo.class, UserAccount.class, ReportEntry.class, PosterData.class,
            TaskData.class, AchievementData.class,
            EventRecord.class, TrackData.class,
            LeadEntity.class, VelriVikLicenseEntity.class, ProfileLocations.Country.class};
    /**
     * Created once for the process and guarded by getInstance's class lock.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // File name and schema version 1; raising the version makes SQLite call onUpgrade on the
        // next open.
        super(context, "eventscribe.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps no activity alive; once the instance exists, later
            // calls ignore their context argument.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // createTableIfNotExists leaves existing tables and their rows untouched, which
                // lets onUpgrade rerun this loop.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // An upgrade only adds tables for classes new to TABLES; existing tables keep their old
        // columns, since nothing here alters or drops them.
        onCreate(database, connectionSource);
    }

    /** Inserts the record, or updates the row with its id. */
    @SuppressWarnings("unchecked")
    public void saveRecord(Object record) {
        // The cast lets an Object go to the DAO of its runtime class; createOrUpdate decides
        // between insert and update by the record's id field.
        try {
            ((Dao<Object, ?>) getDao(record.getClass())).createOrUpdate(record);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public void deleteRecord(Object record) {
        // delete matches the row by the record's id field, so a record with no stored row deletes
        // nothing.
        try {
            ((Dao<Object, ?>) getDao(record.getClass())).delete(record);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public Dao<AppUser, String> getAppUserDao() throws SQLException {
        // ORMLite caches DAOs per class, so repeated calls reuse the same DAO.
        return getDao(AppUser.class);
    }
}
