package com.velnevio.mydefaultpname.banners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.mydefaultpname.apps.AppInfo;

import imaging.ImageOptionsBuilder;

/**
 * Builds a screen's banner view from its banner data into the banner container: the event's
 * banner, or the app's default one with the screen's title.
 */
public final class BannerBuilder {
    private final BannerData data;
    private final ViewGroup container;

    public BannerBuilder(BannerData data, ViewGroup container) {
        this.data = data;
        this.container = container;
    }

    public BannerBuilder(AppInfo app, BannerData data, ViewGroup container, ImageOptionsBuilder options) {
        this(data, container);
    }

    /** The banner in the given style; the view is tagged with the style name. */
    public View build(String style) {
        container.removeAllViews();
        TextView banner = new TextView(container.getContext());
        banner.setText(data.getTitle());
        banner.setTag(style);
        return banner;
    }
}
