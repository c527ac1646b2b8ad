package links;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.container.EventDataUpdater;

import threading.ExecutorManager;
import utils.AppUtils;

/**
 * Opens links and the app's screens, and starts event updates.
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

    /** Starts the app again from its launch screen, in a new task. */
    public static void relaunch(Activity activity) {
        openHome(activity);
    }

    /** Opens the store page of the package. */
    public static void open(Context context, String packageName) {
        openExternalLink(context, "market://details?id=" + packageName);
    }

    public static void markEventForUpdate(Context context, String eventID) {
        AppUtils.getPrefs().edit().putBoolean("eventUpdate" + eventID, true).apply();
    }

    /** Fetches the conference's event data again in the background. */
    public static void updateEvent(Context context, Conference conference) {
        ExecutorManager.getBackgroundExecutor().execute(() -> new EventDataUpdater(conference.getEventId(), 0).update());
    }
}
