// Stand-in for ExoPlayer's FrameworkMediaDrm: its default provider.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaDrm {
  public static final ExoMediaDrm.Provider DEFAULT_PROVIDER = new ExoMediaDrm.Provider() {};
}
