package links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.WebviewActivity;

/**
 * Opens links and the app's screens.
 */
public final class LinkOpener {
    private LinkOpener() {
    }

    /** The app's home: its start screen, on top of a cleared task. */
    public static void openHome(Context context) {
        context.startActivity(new Intent(context, ContainerLoadActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Opens the url in the device's browser. */
    public static void openExternalLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the url inside the app. */
    public static void openInternalLink(Context context, String url) {
        context.startActivity(new Intent(context, WebviewActivity.class).putExtra("url", url));
    }
}
