/*
 * Holds what a screen's share menu needs, set one by one through setters after construction, and
 * routes each tapped id in onMenuItem. No setter is required by the constructor, so callers must
 * set the fields a branch reads before that id can arrive. "share" reads the app settings, the
 * shareable, the event info and the callback. "linkedin" reads only the link. Every other id reads
 * only the menu listener.
 */
package share;

import android.app.Activity;

import com.velnevio.mydefaultpname.apps.EventInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.menu.MenuListener;
import com.velnevio.mydefaultpname.whoswho.WhoShareable;

import java.util.function.BiConsumer;

import links.LinkOpener;
import utils.AppUtils;

/**
 * Acts on a tapped menu item: "share" shares the shareable (subject: the event's name; text with
 * the config's share footer), "linkedin" opens the LinkedIn link, any other id goes to the menu
 * listener.
 */
public final class ShareMenuBuilder {
    private final Activity activity;
    private EventInfo eventInfo;
    private BiConsumer<String, String> shareCallback;
    private MenuListener menuListener;
    private String linkedIn;
    private ConfigInfo appSettings;
    private WhoShareable shareable;

    public ShareMenuBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setShareCallback(BiConsumer<String, String> shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    public void setAppSettings(ConfigInfo appSettings) {
        this.appSettings = appSettings;
    }

    public void setShareable(WhoShareable shareable) {
        this.shareable = shareable;
    }

    public void onMenuItem(String id) {
        if ("share".equals(id)) {
            String footer = appSettings.getShareFooter();
            // The footer is appended after a blank line only when it has text: share text "Hi"
            // with footer "Bye" gives "Hi\n\nBye", while an empty or null footer gives "Hi".
            String text = shareable.getShareText() + (AppUtils.isNotEmpty(footer) ? "\n\n" + footer : "");
            shareCallback.accept(eventInfo.getApp().getEventName(), text);
        } else if ("linkedin".equals(id)) {
            // A null or empty link makes the tap do nothing.
            if (AppUtils.isNotEmpty(linkedIn)) {
                LinkOpener.openExternalLink(activity, linkedIn);
            }
        } else {
            menuListener.onMenuItemClick(id);
        }
    }
}
