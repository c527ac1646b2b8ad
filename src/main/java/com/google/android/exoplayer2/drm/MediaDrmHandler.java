/*
 * Routes MediaDrm event messages on the given looper to sessions of a DefaultDrmSessionManager:
 * the message object carries a session ID, and the first session reporting that ID gets the event
 * code.
 */
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

final class MediaDrmHandler extends Handler {

  final DefaultDrmSessionManager manager;

  public MediaDrmHandler(DefaultDrmSessionManager manager, Looper looper) {
    super(looper);
    this.manager = manager;
  }

  @Override
  public final void handleMessage(Message message) {
    byte[] sessionId = (byte[]) message.obj;
    if (sessionId == null) {
      return;
    }

    for (DefaultDrmSession session : (ArrayList<DefaultDrmSession>) manager.sessions) {
      if (session.hasSessionId(sessionId)) {
        session.onMediaDrmEvent(message.what);
        return;
      }
    }
  }
}
