// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.Util: the API level and UTF-8 bytes.
package com.google.android.exoplayer2.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;

public final class Util {
    public static int SDK_INT = Build.VERSION.SDK_INT;

    public static byte[] getUtf8Bytes(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
