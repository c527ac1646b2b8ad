package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * The event's screen with its banner, where a logged-in user lands.
 */
public class BannerActivity extends BaseActivity {
    @Override
    public void onContentReady() {
    }
}
