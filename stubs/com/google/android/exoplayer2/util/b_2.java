// Stand-in for ExoPlayer's obfuscated util.b_2: e is Assertions' checkArgument, n logs an error.
package com.google.android.exoplayer2.util;

import android.util.Log;

public final class b_2 {
    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void n(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
