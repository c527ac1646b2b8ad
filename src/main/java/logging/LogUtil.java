package logging;

import android.util.Log;

/**
 * The app's log.
 */
public final class LogUtil {
    private static final String TAG = "EventScribe";

    private LogUtil() {
    }

    public static void debug(Throwable e) {
        Log.d(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
