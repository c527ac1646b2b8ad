package nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.container.EventDataUpdater;

import threading.ExecutorManager;
import utils.AppUtils;

/**
 * Opens the app's screens and outside pages, and starts event updates.
 */
public final class LinkOpener {
    private LinkOpener() {
    }

    /** Starts the app again from its launch screen, in a new task. */
    public static void relaunch(Activity activity) {
        activity.startActivity(new Intent(activity, ContainerLoadActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Opens the store page of the package. */
    public static void open(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void markEventForUpdate(Context context, String eventID) {
        AppUtils.getPrefs().edit().putBoolean("eventUpdate" + eventID, true).apply();
    }

    /** Fetches the conference's event data again in the background. */
    public static void updateEvent(Context context, Conference conference) {
        ExecutorManager.getBackgroundExecutor().execute(() -> new EventDataUpdater(conference.getEventId(), 0).update());
    }
}
