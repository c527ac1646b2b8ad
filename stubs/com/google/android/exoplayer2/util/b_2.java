// Stand-in for ExoPlayer's Assertions (obfuscated util.b_2): checkArgument.
package com.google.android.exoplayer2.util;

public final class b_2 {
  public static void e(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }
}
