// Stand-in for ExoPlayer's com.google.android.exoplayer2.drm.y_2, the interface that h0_2 implements.
package com.google.android.exoplayer2.drm;

public interface y_2 {
}
