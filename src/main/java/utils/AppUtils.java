package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import java.sql.SQLException;

import app.database.DatabaseHelper;

/**
 * App-wide helpers: the stored preferences and records.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static SharedPreferences getPrefs() {
        return EventScribeApplication.getInstance().getSharedPreferences("eventscribe", Context.MODE_PRIVATE);
    }

    /** The stored string under the key; "-1" (nothing loaded) when none is stored. */
    public static String getVal(String key) {
        return getPrefs().getString(key, "-1");
    }

    /** The stored settings record; IndexOutOfBoundsException when none is stored yet. */
    public static SettingsInfo getSettingsInfo(Context context) {
        try {
            return DatabaseHelper.getInstance(context).getDao(SettingsInfo.class).queryForAll().get(0);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
