package com.google.android.exoplayer2.drm;

/**
 * Wraps a call to the session's release with null so it can be posted as a Runnable.
 */
public final class ReleaseSessionRunnable implements Runnable {

  public final DefaultDrmSession session;

  public ReleaseSessionRunnable(DefaultDrmSession session) {
    this.session = session;
  }

  @Override
  public final void run() {
    // Each run calls release again, so posting this twice calls release twice.
    session.release(null);
  }
}
