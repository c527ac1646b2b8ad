package com.google.android.exoplayer2.drm;

/**
 * Wraps a call to the session's release with null so it can be posted as a Runnable.
 */
public final class k_2 implements Runnable {

  public final DefaultDrmSession b;

  public k_2(DefaultDrmSession session) {
    this.b = session;
  }

  @Override
  public final void run() {
    b.release(null);
  }
}
