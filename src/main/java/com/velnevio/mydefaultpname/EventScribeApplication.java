package com.velnevio.mydefaultpname;

import android.app.Application;
import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.EventInfo;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import app.database.DatabaseHelper;
import app.lead.usecase.GetLeadDetailsUseCase;
import app.lead.usecase.ProviderFactory;
import app.lead.usecase.UpdateActionTagsUseCase;
import app.velrivik.LeadRepositoryImpl;
import app.wrapper.ObjectWrapper;
import appusers.AppUsersRepository;
import dagger.android.AndroidInjector;
import events.ConfigLoadedEvent;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import dagger.android.HasAndroidInjector;
import factory.LeadActionsViewModelFactory;
import hardcoded.HardCodedDataSource;
import leads.LeadDownloadUseCase;
import localdata.LeadLocalDataSource;
import location.LocationRepository;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import prefsdata.SharedPreferenceDataSource;
import remotedata.LeadApiClient;
import utils.AppUtils;

/**
 * The application: holds the app-wide instance, the settings record that screens publish, the
 * launched event's data (its app info and account), and hands the workers and screens what they are injected with.
 */
public class EventScribeApplication extends Application implements HasAndroidInjector {
    /**
     * Set in onCreate. getAppContext, getDatabase, setAccountDetails and clearEventData all read
     * it.
     */
    private static EventScribeApplication instance;
    private static SettingsInfo settingsInfo;
    private static AppInfo appInfo;
    private static AccountDetails accountDetails;
    private static EventInfo eventInfo;
    private static OkHttpClient httpClient;

    /** The accounts that launches publish; a new subscriber gets the last one first. */
    private BehaviorSubject<AccountDetails> accountPublished = BehaviorSubject.create();

    /** What the event download worker syncs the lead list with: the loaded event's lead repository. */
    public LeadDownloadUseCase leadDownloadUseCase = new LeadDownloadUseCase(params -> new ObjectWrapper(newLeadRepository()).syncLeadList(params));

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered for the application's whole life, so every ConfigLoadedEvent reaches onEvent.
        EventBus.getDefault().register(this);
    }

    /** The event data download has loaded an event's config: the launched event's becomes its event info's. */
    @Subscribe
    public void onEvent(ConfigLoadedEvent event) {
        EventInfo info = eventInfo;
        // A config is ignored when it is for another event than the launched one, or when no event
        // is loaded.
        if (info != null && info.getEventId().equals(event.getConfig().getAppEventID())) {
            // The event info is replaced, not changed, so a caller holding the old one keeps a
            // matching app and config pair.
            eventInfo = new EventInfo(info.getApp(), event.getConfig());
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return target -> {
            if (target instanceof LeadActionsActivity) {
                // Each lead actions screen gets its own repository, which both of its use cases
                // share.
                LeadRepositoryImpl repository = newLeadRepository();
                ((LeadActionsActivity) target).setViewModelFactory(new LeadActionsViewModelFactory(new ProviderFactory(
                        () -> new GetLeadDetailsUseCase(repository), () -> new UpdateActionTagsUseCase(repository), 1)));
            } else {
                // A download syncs its event's leads once a launch has published that event's account
                // (a download that a launch starts runs before that, while another event may still be published).
                RetrieveEventInfoRxWorkService service = (RetrieveEventInfoRxWorkService) target;
                // The id of the event this worker was started for, taken from its input data.
                String eventId = service.getInputData().getString("conferenceIdExtra");
                // The subject replays its latest account, so firstElement also matches an account
                // published before this subscribed. defer builds the sync only then, reading
                // leadDownloadUseCase as it is at that moment.
                service.setLeadDownloadUseCase(new LeadDownloadUseCase(params -> accountPublished
                        .filter(account -> eventId.equals(account.getAppEventID())).firstElement().ignoreElement()
                        .andThen(Completable.defer(() -> leadDownloadUseCase.syncLeadList(params)))));
            }
        };
    }

    public static EventScribeApplication getInstance() {
        return instance;
    }

    /**
     * The application itself serves as the app-wide context. It is null until onCreate has run.
     */
    public static Context getAppContext() {
        return instance;
    }

    public static SettingsInfo getSettingsInfo() {
        return settingsInfo;
    }

    public static void setSettingsInfo(SettingsInfo info) {
        settingsInfo = info;
    }

    public static AppInfo getAppInfoInstance() {
        return appInfo;
    }

    public static void setAppInfo(AppInfo info) {
        appInfo = info;
    }

    public static AccountDetails getAccountDetails() {
        return accountDetails;
    }

    public static void setAccountDetails(AccountDetails details) {
        accountDetails = details;
        // A null account is stored but never published, so downloads waiting for an account keep
        // waiting.
        if (details != null) {
            instance.accountPublished.onNext(details);
        }
    }

    public static EventInfo getEventInfo() {
        return eventInfo;
    }

    public static void setEventInfo(EventInfo info) {
        eventInfo = info;
    }

    /** The loaded event's settings: its config. */
    public static ConfigInfo getAppSettings() {
        // Requires a loaded event: with eventInfo null this throws a NullPointerException.
        return eventInfo.getConfig();
    }

    public static ConfigInfo getEventConfig() {
        return eventInfo.getConfig();
    }

    /** The banner of the loaded event: its name. */
    public static BannerData getEventBannerInfo() {
        return new BannerData(0, eventInfo.getApp().getEventName());
    }

    /** Forgets the launched event's data. */
    public static void clearEventData() {
        appInfo = null;
        accountDetails = null;
        eventInfo = null;
        // A fresh subject drops the last account, so a sync started after this waits for a new
        // launch. A sync already waiting stays on the old subject and gets no further account.
        instance.accountPublished = BehaviorSubject.create();
    }

    public static DatabaseHelper getDatabase() {
        return DatabaseHelper.getInstance(instance);
    }

    /** The conference of the loaded event. */
    public static Conference getSession() {
        // The event id comes from the stored "loadedEventID" value, not from eventInfo.
        return Conference.getConference(AppUtils.getVal("loadedEventID"));
    }

    /** A lead repository of the loaded event, over the device's store and the lead API. */
    public static LeadRepositoryImpl newLeadRepository() {
        // Builds a new repository, with new data sources, on every call.
        return new LeadRepositoryImpl(new LeadLocalDataSource(), new LeadApiClient(), new SharedPreferenceDataSource(),
                new HardCodedDataSource(), new AppUsersRepository(), new LocationRepository());
    }

    public static Conference getConference() {
        return getSession();
    }

    /**
     * Synchronized so concurrent first calls create one client, which every later call shares.
     */
    public static synchronized OkHttpClient httpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }
}
