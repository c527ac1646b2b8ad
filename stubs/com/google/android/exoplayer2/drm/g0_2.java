// Stand-in for ExoPlayer's FrameworkMediaDrm (obfuscated g0_2): its default provider.
package com.google.android.exoplayer2.drm;

public final class g0_2 {
  public static final e0_2 d = new e0_2() {};
}
