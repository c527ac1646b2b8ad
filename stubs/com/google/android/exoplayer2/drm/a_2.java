// Stand-in for ExoPlayer's DefaultDrmSession.ProvisioningManager (obfuscated a_2), which the manager's helper i_2 implements.
package com.google.android.exoplayer2.drm;

public interface a_2 {
}
