package com.google.android.exoplayer2.drm;

/**
 * Wraps a call to the session's b with null so it can be posted as a Runnable.
 */
public final class k_2 implements Runnable {

  public final f_2 b;

  public k_2(f_2 session) {
    this.b = session;
  }

  @Override
  public final void run() {
    b.b(null);
  }
}
