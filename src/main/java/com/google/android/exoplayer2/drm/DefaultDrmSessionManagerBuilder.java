package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

/** Builder for {@link DefaultDrmSessionManager} instances. */
public final class DefaultDrmSessionManagerBuilder {
  private boolean multiSession;
  /**
   * Never null: starts empty, and setUseDrmSessionsForClearContent stores a clone.
   */
  private int[] useDrmSessionsForClearContentTrackTypes;
  private boolean playClearSamplesWithoutKeys;
  private ExoMediaDrm.Provider exoMediaDrmProvider;
  /**
   * Created once and never replaced; every build passes this same map.
   */
  private final HashMap keyRequestParameters;
  private DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy;
  private UUID uuid;
  private long sessionKeepaliveMs;

  /**
   * Defaults: multi-session and clear samples off, no modes, an empty map, and sessionKeepaliveMs set to 300000.
   */
  public DefaultDrmSessionManagerBuilder() {
    keyRequestParameters = new HashMap<>();
    uuid = com.google.android.exoplayer2.C.WIDEVINE_UUID;
    this.exoMediaDrmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER;
    // The policy is built with a minimum loadable retry count of 0.
    loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(0);
    useDrmSessionsForClearContentTrackTypes = new int[0];
    // 300000 ms is a keep-alive of 5 minutes.
    sessionKeepaliveMs = 300000L;
  }

  /**
   * Sets the modes the built manager operates in.
   *
   * @param modes The modes; each one must be 1 or 2.
   */
  public final void setUseDrmSessionsForClearContent(int... modes) {
    for (int mode : modes) {
      // Mode 1 or 2 only; any other value throws IllegalArgumentException before anything is
      // stored.
      com.google.android.exoplayer2.util.Assertions.checkArgument(mode == 2 || mode == 1);
    }
    // Cloned so later changes to the caller's array do not reach the builder.
    this.useDrmSessionsForClearContentTrackTypes = modes.clone();
  }

  /**
   * Sets the UUID passed to the built manager and resets the provider to the default one.
   *
   * @param uuid The UUID, which must not be null.
   */
  public final void setUuid(UUID uuid) {
    // Always overwrites the provider with the default, whatever was set before.
    ExoMediaDrm.Provider provider = FrameworkMediaDrm.DEFAULT_PROVIDER;
    this.uuid = Objects.requireNonNull(uuid);
    this.exoMediaDrmProvider = provider;
  }

  /**
   * Each call builds from the current settings, so one builder can create several managers.
   */
  public final DefaultDrmSessionManager build(MediaDrmCallback drmCallback) {
    return new DefaultDrmSessionManager(uuid, exoMediaDrmProvider, drmCallback, keyRequestParameters, multiSession,
        useDrmSessionsForClearContentTrackTypes, playClearSamplesWithoutKeys, loadErrorHandlingPolicy, sessionKeepaliveMs);
  }

  public final void setMultiSession(boolean multiSession) {
    this.multiSession = multiSession;
  }

  public final void setPlayClearSamplesWithoutKeys(boolean useClearSamplesWithoutKeys) {
    this.playClearSamplesWithoutKeys = useClearSamplesWithoutKeys;
  }
}
