package imageload;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Hides an image's progress spinner once its load ends, shown or failed.
 */
public final class ImageLoadCallback {
    private final ProgressBar progressBar;

    public ImageLoadCallback(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * ImageLoader calls this on the main thread whether or not a bitmap was shown.
     */
    public void onLoadEnded() {
        progressBar.setVisibility(View.GONE);
    }
}
