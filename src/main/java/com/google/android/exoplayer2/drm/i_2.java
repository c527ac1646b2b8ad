package com.google.android.exoplayer2.drm;

import java.util.ArrayList;

/* package */ final class i_2 implements ExoMediaDrm.OnEventListener, DefaultDrmSession.ProvisioningManager, DefaultDrmSession.ReferenceCountListener {

  final DefaultDrmSessionManager a;

  public i_2(DefaultDrmSessionManager manager) {
    this.a = manager;
  }

  /**
   * Every pending session is notified before the list is cleared.
   */
  public final void a(Exception e) {
    for (DefaultDrmSession session : (ArrayList<DefaultDrmSession>) this.a.provisioningSessions) {
      session.onProvisionError(e);
    }

    this.a.provisioningSessions.clear();
  }

  public final void b(DefaultDrmSession session) {
    if (this.a.provisioningSessions.contains(session)) {
      return;
    }

    this.a.provisioningSessions.add(session);
    // Only a session added to an empty list is started; later ones are just queued.
    if (this.a.provisioningSessions.size() == 1) {
      session.provision();
    }
  }

  public i_2(DefaultDrmSessionManager manager, int type) {
    // Every type behaves the same way.
    this(manager);
  }
}
