// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.b_2 (Log): n logs an error.
package com.google.android.exoplayer2.util;

import android.util.Log;

public final class b_2 {
    public static void n(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
