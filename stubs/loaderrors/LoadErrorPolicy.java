// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy: its retry count.
package loaderrors;

public class LoadErrorPolicy {
  public final int minimumLoadableRetryCount;

  public LoadErrorPolicy(int minimumLoadableRetryCount) {
    this.minimumLoadableRetryCount = minimumLoadableRetryCount;
  }
}
