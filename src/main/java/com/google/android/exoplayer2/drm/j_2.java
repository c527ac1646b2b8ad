package com.google.android.exoplayer2.drm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

final class j_2 extends Handler {

  final l_2 a;

  public j_2(l_2 manager, Looper looper) {
    super(looper);
    this.a = manager;
  }

  @Override
  public final void handleMessage(Message message) {
    // Messages without a session ID are ignored. Otherwise only the first matching session
    // receives the message code.
    byte[] sessionId = (byte[]) message.obj;
    if (sessionId == null) {
      return;
    }

    for (f_2 session : (ArrayList<f_2>) a.m) {
      if (session.k(sessionId)) {
        session.n(message.what);
        return;
      }
    }
  }
}
