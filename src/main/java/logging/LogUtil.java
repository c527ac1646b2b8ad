/*
 * Sends messages and throwables to Android's log under one tag, and records the same text as a
 * report entry of kind 0. The methods differ only in log level: debug and log use debug, info uses
 * info, and error and logError use error.
 */
package logging;

import android.util.Log;

import com.velnevio.mydefaultpname.reporting.ReportEntry;

/**
 * The app's log: each line is also a usage record (a log record) of the loaded event.
 */
public final class LogUtil {
    private static final String TAG = "EventScribe";

    private LogUtil() {
    }

    public static void debug(Throwable e) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(e.getMessage()), e);
        ReportEntry.record(0, String.valueOf(e.getMessage()));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
        ReportEntry.record(0, String.valueOf(e.getMessage()));
    }

    public static void info(String message) {
        Log.i(TAG, message);
        ReportEntry.record(0, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
        ReportEntry.record(0, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
        ReportEntry.record(0, message);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
        ReportEntry.record(0, String.valueOf(e.getMessage()));
    }
}
