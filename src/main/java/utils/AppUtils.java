package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import app.database.DatabaseHelper;

/**
 * App-wide helpers: the stored preferences and records.
 */
public final class AppUtils {
    private static final String[] DATA_NAMES = ("|Presentation|Poster|App User|Floor Plan|Booth|Presenter|Presenter Schedule"
            + "|Conference|News|||Aux||Message|Secondary|Survey|Task|Form|Exhibitor|Who's Who|Gallery|Account Sync"
            + "|Home Screen|Home Screen Config|Config|Meeting|Document|Team Member|Todo|Feed|Agenda|Paired").split("\\|");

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

    /** The name of an event data type (the download options of h0_2.k). */
    public static String dataName(int dataType) {
        return DATA_NAMES[dataType];
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    public static boolean overlaps(List<String> first, List<String> second) {
        return !Collections.disjoint(first, second);
    }
}
