/*
 * Gives list screens a shared layout and lifecycle. In onCreate, setContentView makes
 * BaseActivity.onContentChanged run onContentReady, which finds the search field, banner container
 * and list, sets the title and runs setupActionBar. On each onResume the list is rebuilt by
 * buildSettingsList with the current search text and handed to onListLoaded. For permissions, if
 * any is missing, the runnable is kept and runs only when the request result reports every one
 * granted.
 */
package com.velnevio.mydefaultpname.base;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ActionBarOwner;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import java.util.List;

import imaging.ImageOptionsBuilder;

/**
 * A screen that shows a list of T under a banner and a search field: the list is built (filtered
 * by the search text) and shown each time the screen resumes; a tap on a row goes to onItemClick.
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {
    protected EditText defaultSearchLayout;
    protected ViewGroup bannerContainer;
    protected BannerData actionBarConfig;
    private RecyclerView recyclerView;
    private Runnable onPermissionsGranted;

    protected abstract String screenName();

    protected abstract void setupActionBar();

    public abstract List buildSettingsList(CharSequence filterText);

    public abstract void onListLoaded(List items);

    @Override
    public void onContentReady() {
        defaultSearchLayout = findViewById(R.id.default_search_layout);
        bannerContainer = findViewById(R.id.banner_container);
        recyclerView = findViewById(R.id.recycler);
        setTitle(screenName());
        // Search is hidden only on ActionBarOwner screens that turn it off; any other screen keeps
        // the field.
        if (this instanceof ActionBarOwner && !((ActionBarOwner) this).isSearchEnabled()) {
            defaultSearchLayout.setVisibility(View.GONE);
        }
        setupActionBar();
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sets defaultSearchLayout through onContentReady, and that must happen before
        // onResume's loadList reads it.
        setContentView(R.layout.recycler_screen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the list shows data that changed while
        // the screen was hidden.
        loadList();
    }

    public void loadList() {
        onListLoaded(buildSettingsList(defaultSearchLayout.getText()));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public SettingsInfo getSettingsInfo() {
        return EventScribeApplication.getSettingsInfo();
    }

    public ConfigInfo getAppSettings() {
        return EventScribeApplication.getAppSettings();
    }

    /**
     * Replaces BaseActivity's banner data with actionBarConfig, which stays null until a subclass
     * sets it.
     */
    public BannerData getBannerData() {
        return actionBarConfig;
    }

    /** Banner images are cached. */
    public ImageOptionsBuilder getBannerOptions() {
        ImageOptionsBuilder options = new ImageOptionsBuilder();
        options.setCached(true);
        return options.build();
    }

    protected void setBanner(View banner) {
        bannerContainer.addView(banner);
    }

    /** Runs granted once the screen holds all the permissions, asking the user for them first if needed. */
    public void runWithPermissions(String[] permissions, Runnable granted) {
        for (String permission : permissions) {
            // One missing permission is enough to ask for the whole array, with request code 1.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Only the latest runnable is kept: a second request before the answer replaces
                // the first.
                onPermissionsGranted = granted;
                requestPermissions(permissions, 1);
                return;
            }
        }
        granted.run();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        for (int result : results) {
            // Any denial returns without running, and the stored runnable is left in place.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An empty results array passes the loop above, so the length check keeps it from counting
        // as a grant.
        if (results.length > 0 && onPermissionsGranted != null) {
            onPermissionsGranted.run();
        }
    }
}
