// Stand-in for ExoPlayer's DefaultDrmSession.ReferenceCountListener (obfuscated b_2), which the manager's helper i_2 implements.
package com.google.android.exoplayer2.drm;

public interface b_2 {
}
