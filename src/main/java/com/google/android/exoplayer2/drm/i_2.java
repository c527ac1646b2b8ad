package com.google.android.exoplayer2.drm;

import java.util.ArrayList;

/* package */ final class i_2 implements a0_2, a_2, b_2 {

  final l_2 a;

  public i_2(l_2 manager) {
    this.a = manager;
  }

  /**
   * Every pending session is notified before the list is cleared.
   */
  public final void a(Exception e) {
    for (f_2 session : (ArrayList<f_2>) this.a.n) {
      session.p(e);
    }

    this.a.n.clear();
  }

  public final void b(f_2 session) {
    if (this.a.n.contains(session)) {
      return;
    }

    this.a.n.add(session);
    // Only a session added to an empty list is started; later ones are just queued.
    if (this.a.n.size() == 1) {
      session.s();
    }
  }

  public i_2(l_2 manager, int type) {
    // Every type behaves the same way.
    this(manager);
  }
}
