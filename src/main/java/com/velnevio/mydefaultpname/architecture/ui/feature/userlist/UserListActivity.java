package com.velnevio.mydefaultpname.architecture.ui.feature.userlist;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * A list of the event's app users.
 */
public class UserListActivity extends BaseActivity {
    /** Which users the list shows. */
    public static int listMode;

    @Override
    public void onContentReady() {
    }
}
