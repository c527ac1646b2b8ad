// Stand-in for ExoPlayer's ExoMediaDrm.Provider (obfuscated e0_2).
package com.google.android.exoplayer2.drm;

public interface e0_2 {
}
