package com.velnevio.mydefaultpname.base;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the app's screens: receives app-wide events while started, and tells the screen when
 * its content view is in place.
 */
public abstract class BaseActivity extends Activity {

    public abstract void onContentReady();

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        onContentReady();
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
