/*
 * Static helpers shared across screens; the private constructor prevents any instance. The
 * preference helpers all go through getPrefs, which opens the one private SharedPreferences file
 * "eventscribe" from the application instance. Settings come from the first SettingsInfo row in
 * the database. The rest are stateless checks on strings and lists, device and network queries,
 * and shortcuts for dialogs, toasts and mail that need a Context.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;
import android.content.res.Configuration;
import android.os.Build;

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
    /**
     * The string begins with a pipe, so after the split index 0 is empty, 1 is "Presentation", 8
     * is "Conference" and 32, the last, is "Paired"; indices 10, 11 and 13 also hold empty names.
     */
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
            // Reads every row and returns the first. A SQLException from the query is rethrown
            // unchecked, wrapped in IllegalStateException.
            return DatabaseHelper.getInstance(context).getDao(SettingsInfo.class).queryForAll().get(0);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void tintImageView(ImageView view, int color) {
        view.setColorFilter(color);
    }

    public static void putPreference(String key, String value) {
        // apply writes to disk in the background, but the new value is readable at once from the
        // same preferences.
        getPrefs().edit().putString(key, value).apply();
    }

    /** Stores the ids of the event that is loaded. */
    public static void setCurrentEvent(String eventID, String clientID) {
        // Both ids go into one edit, so they are stored together rather than one without the
        // other.
        getPrefs().edit().putString("loadedEventID", eventID).putString("loadedClientID", clientID).apply();
    }

    /** Whether the lead code has marked a push of leads to the server as running. */
    public static boolean isLeadPushInProgress(Context context) {
        return getPrefs().getBoolean("leadPushInProgress", false);
    }

    public static boolean isEmpty(String value) {
        // TextUtils.isEmpty is true for null or length zero, making isEmpty and isNotEmpty exact
        // opposites; a string of spaces counts as not empty for both.
        return TextUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /** A stored flag: "1" or "true". */
    public static boolean isTrue(String value) {
        // Only "true" ignores case: "TRUE" passes, while "yes", "0" and null do not.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** Whether the device has a phone radio. */
    public static boolean isPhoneDevice() {
        TelephonyManager tm = (TelephonyManager) EventScribeApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Any phone type other than PHONE_TYPE_NONE counts as a phone.
        return tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which reads as offline.
        return network != null && network.isConnected();
    }

    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    /** Lets the user pick a mail app for the message; the body is HTML. */
    public static void sendEmail(Context context, String subject, String body, String[] recipients) {
        // The rfc822 type limits the chooser to apps that take mail, and the HTML body is turned
        // into styled text in legacy mode.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, recipients).putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY));
        context.startActivity(Intent.createChooser(intent, subject));
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** "City, ST", or whichever of the two is given. */
    public static String formatCityState(String city, String state) {
        // For example, ("Springfield", "IL") gives "Springfield, IL" and ("Springfield", null)
        // gives "Springfield". With no city, the state is returned as given, even if it is null or
        // empty.
        if (isNotEmpty(city) && isNotEmpty(state)) {
            return city + ", " + state;
        }
        return isNotEmpty(city) ? city : state;
    }

    /** The name of an event data type (the download options of h0_2.createDownloadTask). */
    public static String dataName(int dataType) {
        // This indexes DATA_NAMES directly, so any dataType below 0 or above 32 throws
        // ArrayIndexOutOfBoundsException.
        return DATA_NAMES[dataType];
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isBlank(String text) {
        // Whitespace-only text counts as blank, so "  " is blank even though isNotEmpty("  ") is
        // true.
        return text == null || text.trim().isEmpty();
    }

    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    public static boolean overlaps(List<String> first, List<String> second) {
        // True when the lists share at least one element; if either list is empty the result is
        // false.
        return !Collections.disjoint(first, second);
    }

    public static String getDeviceName() {
        // Manufacturer and model are joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
