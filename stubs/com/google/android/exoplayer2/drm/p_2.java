// Stand-in for ExoPlayer's com.google.android.exoplayer2.drm.p_2: a DRM response with its headers (d).
package com.google.android.exoplayer2.drm;

import java.util.Map;

public interface p_2 {
    Map d();
}
