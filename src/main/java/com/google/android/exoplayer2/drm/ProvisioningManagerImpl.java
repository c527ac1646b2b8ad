/*
 * Queues DRM sessions that need provisioning on the manager's shared provisioningSessions list and
 * starts provisioning only for the first one queued. On a provisioning error, it hands the error
 * to every queued session and then empties the queue.
 */
package com.google.android.exoplayer2.drm;

import java.util.ArrayList;

/* package */ final class ProvisioningManagerImpl implements ExoMediaDrm.OnEventListener, DefaultDrmSession.ProvisioningManager, DefaultDrmSession.ReferenceCountListener {

  final DefaultDrmSessionManager manager;

  public ProvisioningManagerImpl(DefaultDrmSessionManager manager) {
    this.manager = manager;
  }

  public final void onProvisionError(Exception e) {
    for (DefaultDrmSession session : (ArrayList<DefaultDrmSession>) this.manager.provisioningSessions) {
      session.onProvisionError(e);
    }

    this.manager.provisioningSessions.clear();
  }

  public final void provisionRequired(DefaultDrmSession session) {
    // A session that is already queued is not added twice.
    if (this.manager.provisioningSessions.contains(session)) {
      return;
    }

    this.manager.provisioningSessions.add(session);
    // A size of 1 means no provisioning was in progress; later sessions wait in the list.
    if (this.manager.provisioningSessions.size() == 1) {
      session.provision();
    }
  }

  public ProvisioningManagerImpl(DefaultDrmSessionManager manager, int type) {
    // Every type behaves the same way.
    this(manager);
  }
}
