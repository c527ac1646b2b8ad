/*
 * Shows the event's app users as a plain list of names; onUserListResult fills it from a loaded
 * result after UserListFilter narrows it.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.domain.util.Result;
import com.velnevio.mydefaultpname.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import resource.LeadEditData;

/**
 * A list of the event's app users.
 */
public class UserListActivity extends BaseActivity {
    /** Which users the list shows. */
    public static int listMode;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is just this ListView; no layout resource is used.
        list = new ListView(this);
        setContentView(list);
    }

    /** A loaded user list: the users that pass the filter are shown by name. */
    @SuppressWarnings("unchecked")
    public static void onUserListResult(UserListActivity activity, UserListFilter filter, LeadEditData result) {
        // Null or non-success results, loading or error, leave the list as it was.
        if (result != null && result.getStatus() == Result.Status.SUCCESS) {
            List<String> names = new ArrayList<>();
            // The data is cast unchecked, so anything but AppUser items fails here.
            for (AppUser user : filter.apply((List<AppUser>) result.getData())) {
                // Ann and Lee become "Ann Lee", the same joined form the filter matches
                // case-insensitively.
                names.add(user.firstName + " " + user.lastName);
            }
            activity.list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        }
    }
}
