// Stand-in for ExoPlayer's ExoMediaDrm.OnEventListener (obfuscated a0_2), which the manager's helper i_2 implements.
package com.google.android.exoplayer2.drm;

public interface a0_2 {
}
