package com.velnevio.mydefaultpname.base;

import androidx.fragment.app.FragmentActivity;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.EventInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the app's screens: receives app-wide events while started, tells the screen when its
 * content view is in place, and gives the loaded event.
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract void onContentReady();

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        onContentReady();
    }

    public EventInfo getEventInfo() {
        return EventScribeApplication.getEventInfo();
    }

    public AppInfo getAppInfo() {
        return getEventInfo().getApp();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // A screen without @Subscribe methods receives no events.
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
