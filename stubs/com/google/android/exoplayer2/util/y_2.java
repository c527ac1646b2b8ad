// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.y_2 (Util): the API level and UTF-8 bytes.
package com.google.android.exoplayer2.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;

public final class y_2 {
    public static int a = Build.VERSION.SDK_INT;

    public static byte[] s(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
