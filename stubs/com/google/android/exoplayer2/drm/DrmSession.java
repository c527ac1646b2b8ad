// Stand-in for ExoPlayer's DrmSession: its key status (queryKeyStatus), which holds Widevine's remaining durations.
package com.google.android.exoplayer2.drm;

import java.util.Map;

public interface DrmSession {
    Map queryKeyStatus();
}
