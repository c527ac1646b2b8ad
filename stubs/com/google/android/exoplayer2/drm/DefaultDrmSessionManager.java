// Stand-in for ExoPlayer's DefaultDrmSessionManager: what DefaultDrmSessionManagerBuilder sets, and the
// session lists (sessions: all, provisioningSessions: waiting for provisioning) its helpers use.
package com.google.android.exoplayer2.drm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * The constructor only stores its arguments, while ExoPlayer's also rejects a null UUID and the
 * common PSSH UUID.
 */
public class DefaultDrmSessionManager {
  public final UUID uuid;
  public final ExoMediaDrm.Provider provider;
  public final MediaDrmCallback callback;
  public final HashMap keyRequestParameters;
  public final boolean multiSession;
  public final int[] clearTypes;
  public final boolean playClearSamplesWithoutKeys;
  public final DefaultLoadErrorHandlingPolicy loadErrorPolicy;
  public final long keepaliveMs;
  final ArrayList<DefaultDrmSession> sessions = new ArrayList<>();
  final ArrayList<DefaultDrmSession> provisioningSessions = new ArrayList<>();

  public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm.Provider provider, MediaDrmCallback callback, HashMap keyRequestParameters,
      boolean multiSession, int[] clearTypes, boolean playClearSamplesWithoutKeys,
      DefaultLoadErrorHandlingPolicy loadErrorPolicy, long keepaliveMs) {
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
