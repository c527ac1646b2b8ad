// Stand-in for ExoPlayer's ExoMediaDrm: its Provider, and its OnEventListener, which the manager's ProvisioningManagerImpl implements.
package com.google.android.exoplayer2.drm;

public interface ExoMediaDrm {
  interface Provider {
  }

  interface OnEventListener {
  }
}
