package com.velnevio.mydefaultpname.activities;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * The login screen that shows the delegate chosen by the extra "activityDelegateExtraId".
 */
public class DelegatedActivity extends BaseActivity {
    /**
     * This screen does nothing further once its content is ready.
     */
    @Override
    public void onContentReady() {
    }
}
