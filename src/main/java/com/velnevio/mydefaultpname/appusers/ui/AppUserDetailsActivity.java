/*
 * onCreate loads one user from the database by the intent's id, connects the bookmark button to a
 * BookmarkToggleCallback and fills in the name and bookmark state. Static accessors hand the
 * loaded user and the data loader to other classes, and onEditTextSubmit e-mails the user.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.base.BaseActivity;

import java.sql.SQLException;

import app.database.DatabaseHelper;
import dataloader.DataLoader;
import loader.ActivityDataLoader;
import utils.AppUtils;

/**
 * Shows a stored app user (intent extra "appUserId") with a bookmark button.
 */
public class AppUserDetailsActivity extends BaseActivity {
    private AppUser appUser;
    private DataLoader dataLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_user_details);
        dataLoader = new ActivityDataLoader(this);
        try {
            Dao<AppUser, String> users = DatabaseHelper.getInstance(this).getDao(AppUser.class);
            // The extra must name a stored user, because queryForId gives null for an unknown or
            // missing id.
            appUser = users.queryForId(getIntent().getStringExtra("appUserId"));
        } catch (SQLException e) {
            // A database error is rethrown unchecked and ends onCreate, so no screen is shown.
            throw new IllegalStateException(e);
        }
        BookmarkToggleCallback bookmark = new BookmarkToggleCallback(this);
        // Clicks only reach the callback; the button's selected state is set in displayAppUser.
        findViewById(R.id.bookmark).setOnClickListener(v -> bookmark.toggleBookmark());
        displayAppUser(this, appUser);
    }

    public static AppUser getAppUser(AppUserDetailsActivity activity) {
        return activity.appUser;
    }

    public static DataLoader getDataLoader(AppUserDetailsActivity activity) {
        return activity.dataLoader;
    }

    /** Sends the typed message to the user by e-mail. */
    public static void onEditTextSubmit(EditText editText, AppUserDetailsActivity activity) {
        // The only recipient is the user's stored email, and the text box content is passed on
        // unchanged.
        AppUtils.sendEmail(activity, "Message", editText.getText().toString(), new String[]{activity.appUser.email});
    }

    /** Name, and the bookmark button selected when the user is bookmarked. */
    public static void displayAppUser(AppUserDetailsActivity activity, AppUser user) {
        ((TextView) activity.findViewById(R.id.name)).setText(user.firstName + " " + user.lastName);
        // The selected state follows AppUtils.isTrue of the stored text flag.
        activity.findViewById(R.id.bookmark).setSelected(AppUtils.isTrue(user.bookmarked));
    }
}
