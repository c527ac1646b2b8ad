package com.google.android.exoplayer2.drm;

import loaderrors.LoadErrorPolicy;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

/** Builder for {@link DefaultDrmSessionManager} instances. */
public final class h_2 {
  private boolean d;
  private int[] e;
  private boolean f;
  private ExoMediaDrm.Provider c;
  private final HashMap a;
  private LoadErrorPolicy g;
  private UUID b;
  private long h;

  /**
   * Defaults: multi-session and clear samples off, no modes, an empty map, and h set to 300000.
   */
  public h_2() {
    a = new HashMap<>();
    b = com.google.android.exoplayer2.C.WIDEVINE_UUID;
    this.c = FrameworkMediaDrm.DEFAULT_PROVIDER;
    g = new LoadErrorPolicy(0);
    e = new int[0];
    h = 300000L;
  }

  /**
   * Sets the modes the built manager operates in.
   *
   * @param modes The modes; each one must be 1 or 2.
   */
  public final void d(int... modes) {
    for (int mode : modes) {
      com.google.android.exoplayer2.util.Assertions.checkArgument(mode == 2 || mode == 1);
    }
    // Cloned so later changes to the caller's array do not reach the builder.
    this.e = modes.clone();
  }

  /**
   * Sets the UUID passed to the built manager and resets the provider to the default one.
   *
   * @param uuid The UUID, which must not be null.
   */
  public final void e(UUID uuid) {
    ExoMediaDrm.Provider provider = FrameworkMediaDrm.DEFAULT_PROVIDER;
    this.b = Objects.requireNonNull(uuid);
    this.c = provider;
  }

  /**
   * Each call builds from the current settings, so one builder can create several managers.
   */
  public final DefaultDrmSessionManager a(MediaDrmCallback drmCallback) {
    return new DefaultDrmSessionManager(b, c, drmCallback, a, d, e, f, g, h);
  }

  public final void b(boolean multiSession) {
    this.d = multiSession;
  }

  public final void c(boolean useClearSamplesWithoutKeys) {
    this.f = useClearSamplesWithoutKeys;
  }
}
