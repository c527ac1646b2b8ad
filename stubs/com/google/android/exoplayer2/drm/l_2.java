// Stand-in for ExoPlayer's DefaultDrmSessionManager (obfuscated l_2): what its builder h_2 sets, and
// the session lists (m: all, n: waiting for provisioning) its helpers use.
package com.google.android.exoplayer2.drm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import loaderrors.LoadErrorPolicy;

public class l_2 {
  public final UUID uuid;
  public final e0_2 provider;
  public final g3.b_2 callback;
  public final HashMap keyRequestParameters;
  public final boolean multiSession;
  public final int[] clearTypes;
  public final boolean playClearSamplesWithoutKeys;
  public final LoadErrorPolicy loadErrorPolicy;
  public final long keepaliveMs;
  final ArrayList<f_2> m = new ArrayList<>();
  final ArrayList<f_2> n = new ArrayList<>();

  public l_2(UUID uuid, e0_2 provider, g3.b_2 callback, HashMap keyRequestParameters,
      boolean multiSession, int[] clearTypes, boolean playClearSamplesWithoutKeys,
      LoadErrorPolicy loadErrorPolicy, long keepaliveMs) {
    this.uuid = uuid;
    this.provider = provider;
    this.callback = callback;
    this.keyRequestParameters = keyRequestParameters;
    this.multiSession = multiSession;
    this.clearTypes = clearTypes;
    this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
    this.loadErrorPolicy = loadErrorPolicy;
    this.keepaliveMs = keepaliveMs;
  }
}
