// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy: its retry count.
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy {
  public final int minimumLoadableRetryCount;

  public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
    this.minimumLoadableRetryCount = minimumLoadableRetryCount;
  }
}
