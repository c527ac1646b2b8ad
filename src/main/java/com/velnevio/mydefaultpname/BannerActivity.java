package com.velnevio.mydefaultpname;

import android.os.Bundle;

import com.google.android.exoplayer2.decoder.e;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * The event's screen with its banner, where a logged-in user lands; it asks for a rating of the app
 * once the event's use meets the configured thresholds.
 */
public class BannerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EventScribeApplication.getAccountDetails() != null && getConfigInfo() != null) {
            e.b(EventScribeApplication.getAccountDetails(), getConfigInfo(), EventScribeApplication.getDatabase(), this);
        }
    }

    @Override
    public void onContentReady() {
    }
}
