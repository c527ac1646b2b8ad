// Stand-in for ExoPlayer's DefaultDrmSession (obfuscated f_2): the calls the manager's helpers make,
// recorded.
package com.google.android.exoplayer2.drm;

import java.util.Arrays;

public class f_2 {
  private final byte[] id;
  public boolean provisioning;
  public Exception error;
  public int event = -1;
  public int releases;

  public f_2(byte[] id) {
    this.id = id;
  }

  public boolean k(byte[] sessionId) {
    return Arrays.equals(id, sessionId);
  }

  public void n(int what) {
    event = what;
  }

  public void p(Exception e) {
    error = e;
  }

  public void s() {
    provisioning = true;
  }

  public void b(Object eventDispatcher) {
    releases++;
  }
}
