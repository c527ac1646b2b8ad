package links;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.google.gson.Gson;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDataLoader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.EventDataUpdater;
import com.velnevio.mydefaultpname.network.Downloader;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.io.IOException;

import dataloader.LoadParams;
import logging.LogUtil;
import threading.ExecutorManager;
import utils.AppUtils;
import utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Opens links and the app's screens, and starts event updates.
 */
public final class LinkOpener {
    private LinkOpener() {
    }

    /** The app's home: its start screen, on top of a cleared task. */
    public static void openHome(Context context) {
        // NEW_TASK lets a non-Activity context start it, and CLEAR_TASK drops the screens already
        // in the task, so back cannot return to them.
        context.startActivity(new Intent(context, ContainerLoadActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Opens the url in the device's browser. */
    public static void openExternalLink(Context context, String url) {
        // Without NEW_TASK, a non-Activity context could not start this. With no app to handle the
        // url, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the url inside the app. */
    public static void openInternalLink(Context context, String url) {
        // No NEW_TASK flag is set, so the context should be an Activity.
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
        // The key carries the event id, for example "eventUpdate42". apply writes to disk
        // asynchronously.
        AppUtils.getPrefs().edit().putBoolean("eventUpdate" + eventID, true).apply();
    }

    /** Fetches the conference's event data again in the background. */
    public static void updateEvent(Context context, Conference conference) {
        // conference must be non-null. Its event id is read on the background thread, not here.
        ExecutorManager.getBackgroundExecutor().execute(() -> new EventDataUpdater(conference.getEventId(), 0).update());
    }

    /** Fetches the event's data again in the background. */
    public static void refreshEventData(Context context, String eventId) {
        updateEvent(context, Conference.getConference(eventId));
    }

    public static void openUrl(Context context, String url) {
        openExternalLink(context, url);
    }

    /** Opens the account's profile form, for editing when edit is true. */
    public static void openProfile(Activity activity, boolean edit) {
        activity.startActivity(new Intent(activity, BasicProfileActivity.class).putExtra("editProfile", edit));
    }

    /** Posts the data to the event server in the background, then shows sentMessage or failedMessage. */
    public static void postSyncData(Context context, SyncData data, String sentMessage, String failedMessage) {
        // The form is encoded on the caller's thread, as a=b&c=d with each value percent-encoded.
        String form = new Uri.Builder().appendQueryParameter("appClientID", data.getAppClientID())
                .appendQueryParameter("appEventID", data.getAppEventID()).appendQueryParameter("dataId", data.getDataId())
                .appendQueryParameter("dataType", data.getDataType()).appendQueryParameter("postData", data.getPostData())
                .build().getEncodedQuery();
        String url = EventScribeApplication.getSettingsInfo().getApp().serverUrl + "/app/sync/SyncData.asp";
        ExecutorManager.getBackgroundExecutor().execute(() -> {
            // Only an IOException switches to failedMessage. The copy into shown is needed because
            // the lambda below needs an effectively final value.
            String message = sentMessage;
            try {
                HttpUtils.post(url, form);
            } catch (IOException e) {
                LogUtil.debug(e);
                message = failedMessage;
            }
            String shown = message;
            // A Toast must be shown from the main thread, so it is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, shown, Toast.LENGTH_LONG).show());
        });
    }

    /** Sets the conference's config to the one stored for its event. */
    public static void refresh(Context context, Conference conference) {
        // A null conference leaves everything unchanged.
        if (conference == null) {
            return;
        }
        LoadParams params = new LoadParams();
        params.put("appEventID", conference.getEventId());
        // The load runs on the caller's thread, and its result must be a ConfigInfo or the cast
        // fails.
        conference.setConfig((ConfigInfo) new ConfigDataLoader(context).load(params));
    }

    /** Posts the data to the event server in the background; a failure is logged. */
    public static void send(ReportingData data) {
        Request request = new Request.Builder()
                .url(EventScribeApplication.getSettingsInfo().getApp().serverUrl + "/app/logData.asp")
                .post(RequestBody.create(new Gson().toJson(data), MediaType.get("application/json")))
                .build();
        // enqueue returns at once; the callbacks run on the HTTP client's threads.
        Downloader.http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.error(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Whatever the status, the response is only closed, which gives its connection
                // back to the client.
                response.close();
            }
        });
    }
}
