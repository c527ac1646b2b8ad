// Stand-in for ExoPlayer's C (obfuscated m_2): the Widevine UUID, the DRM manager builder's default.
package com.google.android.exoplayer2;

import java.util.UUID;

public final class m_2 {
  public static final UUID d = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
}
