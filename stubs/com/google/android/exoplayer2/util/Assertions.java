// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.Assertions: checkArgument.
package com.google.android.exoplayer2.util;

public final class Assertions {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
