// Stand-in for ExoPlayer's com.google.android.exoplayer2.C: the Widevine UUID, the DRM manager builder's default.
package com.google.android.exoplayer2;

import java.util.UUID;

public final class C {
  public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
}
