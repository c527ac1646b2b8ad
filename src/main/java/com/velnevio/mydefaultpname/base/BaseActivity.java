package com.velnevio.mydefaultpname.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.EventInfo;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.reporting.ReportEntry;

import imagecache.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the app's screens: records its opening, receives app-wide events while started, gives the
 * loaded event, and sets up the header and banner once its content view is in place.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected final ImageLoader imageLoader = ImageLoader.getInstance();
    private BannerData bannerData;

    /** Opening a screen on the loaded event is a usage record (an action). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded after super.onCreate and keyed by the concrete screen's simple class name, for
        // example "BoothDisplayActivity".
        ReportEntry.record(2, getClass().getSimpleName());
    }

    public void onContentReady() {
    }

    @Override
    public void onContentChanged() {
        // Runs on every setContentView, so the header and banner setup must tolerate repeats;
        // onContentReady comes last, after both.
        super.onContentChanged();
        setupHeader();
        setupBanner();
        onContentReady();
    }

    /** Shows the layout and binds its views to the screen's @BindView fields. */
    protected void setupLayout(int layoutId) {
        setContentView(layoutId);
        // Binding comes after setContentView because the views must exist before their fields are
        // looked up.
        ButterKnife.bind(this);
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void onEmptyHook() {
    }

    protected void setupHeader() {
    }

    protected void setupBanner() {
    }

    public EventInfo getEventInfo() {
        return EventScribeApplication.getEventInfo();
    }

    public EventInfo getEventData() {
        return getEventInfo();
    }

    public ConfigInfo getConfigInfo() {
        return EventScribeApplication.getEventConfig();
    }

    public AppInfo getAppInfo() {
        // Needs a loaded event; if the event info is null, this throws.
        return getEventInfo().getApp();
    }

    public BannerData getBannerData() {
        return bannerData;
    }

    public void setBannerData(BannerData data) {
        bannerData = data;
    }

    protected ViewGroup getBannerContainer() {
        // Null when the layout has no banner_container, and setBanner then throws.
        return findViewById(R.id.banner_container);
    }

    protected BaseActivity getBannerActivity() {
        return this;
    }

    /** A tap on the banner leaves the screen. */
    protected View.OnClickListener getBannerCallback() {
        return v -> finish();
    }

    protected void setBanner(View banner) {
        getBannerContainer().addView(banner);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Registered only while started, so stopped screens receive no events.
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // A screen without @Subscribe methods receives no events.
        }
    }

    @Override
    protected void onStop() {
        // For a screen that never registered, EventBus only logs a warning.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
