// Stand-in for ExoPlayer's MediaDrmCallback, which the DRM manager is built with.
package com.google.android.exoplayer2.drm;

public interface MediaDrmCallback {
}
