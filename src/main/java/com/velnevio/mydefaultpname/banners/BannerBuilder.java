package com.velnevio.mydefaultpname.banners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.mydefaultpname.base.BaseActivity;

import imagecache.ImageLoader;

/**
 * Builds a screen's banner view from the screen's banner data; a tap runs the callback.
 */
public final class BannerBuilder {
    private final ViewGroup container;
    private final BaseActivity activity;
    private final View.OnClickListener callback;

    public BannerBuilder(ViewGroup container, BaseActivity activity, ImageLoader imageLoader, View.OnClickListener callback) {
        this.container = container;
        this.activity = activity;
        this.callback = callback;
    }

    /** The banner in the given style; the label is tagged with the style name. */
    public View build(String style) {
        container.removeAllViews();
        TextView banner = new TextView(activity);
        banner.setText(activity.getBannerData().getLabel());
        banner.setTag(style);
        banner.setOnClickListener(callback);
        return banner;
    }
}
