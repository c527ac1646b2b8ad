// Stand-in for ExoPlayer's DefaultDrmSession: the calls the manager's helpers make, recorded, and its
// ProvisioningManager and ReferenceCountListener, which the manager's ProvisioningManagerImpl implements.
package com.google.android.exoplayer2.drm;

import java.util.Arrays;

public class DefaultDrmSession {
  private final byte[] id;
  public boolean provisioning;
  public Exception error;
  public int event = -1;
  public int releases;

  public DefaultDrmSession(byte[] id) {
    this.id = id;
  }

  public boolean hasSessionId(byte[] sessionId) {
    return Arrays.equals(id, sessionId);
  }

  public void onMediaDrmEvent(int what) {
    event = what;
  }

  public void onProvisionError(Exception e) {
    error = e;
  }

  public void provision() {
    // Only records the call; ExoPlayer's session sends a provisioning request.
    provisioning = true;
  }

  public void release(Object eventDispatcher) {
    releases++;
  }

  public interface ProvisioningManager {
  }

  public interface ReferenceCountListener {
  }
}
