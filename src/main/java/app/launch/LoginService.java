/*
 * Launches an event. It makes sure app info exists, publishes app, event, settings and account
 * state to EventScribeApplication, and then opens the next screen. Built with an AppInfo, it uses
 * that directly. Built with an event ID, it loads the info at once; if that yields null,
 * launchEvent runs EventLaunchThread to fetch the event and waits before loading again. The
 * wrapped context serves both the loaders and activity starts.
 */
package app.launch;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsLoader;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.EventInfo;
import com.velnevio.mydefaultpname.config.ConfigDataLoader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.reporting.ReportEntry;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import dataloader.DataLoader;
import dataloader.LoadParams;
import loader.ActivityDataLoader;
import nav.DelegateLauncher;
import utils.AppUtils;

public final class LoginService extends ContextWrapper {
    private AppInfo appInfo;
 
    private String eventID;
 
    /**
     * Leaves eventID null, so if appInfo is also null, launchEvent fetches with a null ID.
     */
    public LoginService(Context context, AppInfo appInfo) {
        super(context);
        this.appInfo = appInfo;
    }
 
    public LoginService(Context context, String eventID) {
        super(context);
        this.eventID = eventID;
        this.appInfo = loadAppInfo(eventID);

    }
 
    /**
     * Returns null instead of throwing when the loader fails. String.valueOf logs "null" for an
     * exception that has no message.
     */
    private AppInfo loadAppInfo(final String eventID) {
        AppInfo info;
       
        try {
            DataLoader loader = new AppInfoLoader(getApplicationContext());
            LoadParams params = new LoadParams();
            params.put("eventID", eventID);
            info = (AppInfo) loader.load(params);
        } catch(Exception e) {
            Log.e("LoginService", String.valueOf(e.getMessage()));
            info = null;
        }
       
        return info;
    }
 
    /**
     * When no app info is loaded yet, a background thread fetches event data and this thread waits
     * for that fetch to finish before reloading.
     */
    public final void launchEvent() {
        // Blocks the calling thread until the fetch thread ends.
        if (this.appInfo == null) {
            try {
                final EventLaunchThread eventThread = new EventLaunchThread(this, this.eventID);
                eventThread.start();
               
                // Wait for the fetch to finish
                eventThread.join();
            } catch(Exception e) {
                Log.e("LoginService", String.valueOf(e.getMessage()));
            } finally {
                // Runs even if the wait is interrupted; if the reload still yields null, the
                // following calls throw.
                this.appInfo = loadAppInfo(this.eventID);
               
                // This local shadows the field only inside the finally block; every appInfo
                // reference after it reads the field assigned just above.
                final AppInfo appInfo = loadAppInfo(this.eventID);
                appInfo.getLaunchpadUrl();
            }
        }
        EventScribeApplication.setAppInfo(this.appInfo);
        LoadParams configParams = new LoadParams();
        // Config is loaded by this event's ID and paired with the app info to form the
        // application-wide event info.
        configParams.put("appEventID", appInfo.getEventID());
        EventScribeApplication.setEventInfo(new EventInfo(appInfo, (ConfigInfo) new ConfigDataLoader(getApplicationContext()).load(configParams)));
       
        DataLoader loader = new ActivityDataLoader(getApplicationContext());
        EventScribeApplication.setSettingsInfo((SettingsInfo) loader.load(new LoadParams()));

        // Stores the current event and client IDs once application state is set, then records a
        // report entry with code 1.
        AppUtils.setCurrentEvent(appInfo.getEventID(), appInfo.getClientID());
        ReportEntry.record(1, "Event launched");
       
        // Logged-in users get their account details loaded and go to BannerActivity. Everyone else
        // goes to DelegatedActivity: with extra 2 when turbo login is empty or the login style is
        // exactly "Single Screen Login", and with extra 1 otherwise.
        if (appInfo.isLoggedIn()) {
            DataLoader dataLoader = new AccountDetailsLoader(getBaseContext());
            LoadParams params = new LoadParams();
            params.put("appClientID", appInfo.getClientID());
            params.put("appEventID", appInfo.getEventID());
            // Account details are stored before BannerActivity is started.
            EventScribeApplication.setAccountDetails((AccountDetails) dataLoader.load(params));
           
            Intent intent = new Intent(getBaseContext(), BannerActivity.class);
            startActivity(intent);
        } else if (AppUtils.isEmpty(appInfo.getTurboLogin()) || "Single Screen Login".equals(appInfo.getEventLoginStyle())) {
            DelegateLauncher.getInstance();
            Intent intent = new Intent(getBaseContext(), DelegatedActivity.class);
            intent.putExtra("activityDelegateExtraId", 2);
            startActivity(intent);
        } else {
            DelegateLauncher.getInstance();
            Intent intent = new Intent(getBaseContext(), DelegatedActivity.class);
            intent.putExtra("activityDelegateExtraId", 1);
            startActivity(intent);
        }
    }
}
