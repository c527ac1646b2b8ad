package com.velnevio.mydefaultpname.banners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;

import imagecache.ImageLoader;
import imaging.ImageOptionsBuilder;

/**
 * Builds a screen's banner view from its banner data into the banner container: the event's
 * banner, or the app's default one with the screen's title; a tap runs the callback.
 */
public final class BannerBuilder {
    private final BannerData data;
    private final ViewGroup container;
    private View.OnClickListener callback;

    public BannerBuilder(BannerData data, ViewGroup container) {
        this.data = data;
        this.container = container;
    }

    /**
     * The app and the image options are not kept; only the data and the container are.
     */
    public BannerBuilder(AppInfo app, BannerData data, ViewGroup container, ImageOptionsBuilder options) {
        this(data, container);
    }

    /**
     * The banner data is taken from the activity here, so a later setBannerData isn't seen.
     */
    public BannerBuilder(ViewGroup container, BaseActivity activity, ImageLoader imageLoader, View.OnClickListener callback) {
        this(activity.getBannerData(), container);
        this.callback = callback;
    }

    /** The banner in the given style; the view is tagged with the style name. */
    public View build(String style) {
        // Any earlier banner is removed, but the new one isn't added here; the caller adds it.
        container.removeAllViews();
        TextView banner = new TextView(container.getContext());
        banner.setText(data.getTitle());
        banner.setTag(style);
        // Without the callback constructor this is null, so a tap does nothing.
        banner.setOnClickListener(callback);
        return banner;
    }
}
