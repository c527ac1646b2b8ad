// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.Log: an error log line.
package com.google.android.exoplayer2.util;

public final class Log {
    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
