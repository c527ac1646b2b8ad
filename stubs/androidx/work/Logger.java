// Stand-in for androidx.work.Logger: the debug log WorkConstraintsTracker writes, to android.util.Log.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger LOGGER = new Logger();

    public static Logger get() {
        return LOGGER;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
