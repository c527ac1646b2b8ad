/*
 * Builds the icon row in steps. Every setter must be called before build(), which reads all eight
 * fields, and show() needs the background and menu layouts. Call them in the order setters, then
 * build(), then show(). build() turns each JSON item into a clickable ImageView inside
 * iconsLayout. show() only makes the surrounding views visible.
 */
package com.velnevio.mydefaultpname.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.apps.EventInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import imagecache.ImageLoader;
import labels.LabelProvider;
import share.ShareMenuBuilder;

/**
 * A screen's row of menu icons, from the menu JSON: [{"id", "label" (label number), "icon" (url)}].
 * A tap goes to the share menu builder.
 */
public final class SecondaryMenu {
    private Activity activity;
    private ImageLoader imageLoader;
    private EventInfo eventInfo;
    private String menuJson;
    private ImageView backgroundView;
    private RelativeLayout menuLayout;
    private LinearLayout iconsLayout;
    private ShareMenuBuilder shareMenuBuilder;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setMenuJson(String menuJson) {
        this.menuJson = menuJson;
    }

    public void setBackgroundView(ImageView backgroundView) {
        this.backgroundView = backgroundView;
    }

    public void setMenuLayout(RelativeLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    public void setIconsLayout(LinearLayout iconsLayout) {
        this.iconsLayout = iconsLayout;
    }

    public void setShareMenuBuilder(ShareMenuBuilder shareMenuBuilder) {
        this.shareMenuBuilder = shareMenuBuilder;
    }

    public SecondaryMenu build() {
        // The old icons are cleared first, so calling build() again replaces the row instead of
        // adding to it.
        iconsLayout.removeAllViews();
        LabelProvider labels = new LabelProvider(eventInfo.getApp().getLabels());
        try {
            JSONArray items = new JSONArray(menuJson);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // getString throws when an item has no id. The exception leaves this method as an
                // IllegalArgumentException, and the icons added for earlier items stay in the
                // layout.
                String id = item.getString("id");
                ImageView icon = new ImageView(activity);
                // optInt gives 0 for a missing label, so the label numbered 0 is looked up.
                icon.setContentDescription(labels.getLabel(item.optInt("label")));
                // optString gives "" for a missing key, so an item without an icon still gets a
                // clickable ImageView, but with no image.
                if (!item.optString("icon").isEmpty()) {
                    imageLoader.displayImage(icon, null, null, item.getString("icon"));
                }
                // Each listener captures the id of its own item, so a tap reports the id of the
                // icon that was tapped.
                icon.setOnClickListener(v -> shareMenuBuilder.onMenuItem(id));
                iconsLayout.addView(icon);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Returning this lets callers chain build().show().
        return this;
    }

    public void show() {
        backgroundView.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
    }
}
