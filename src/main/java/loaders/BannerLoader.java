package loaders;

import com.velnevio.mydefaultpname.apps.EventInfo;
import com.velnevio.mydefaultpname.banners.BannerData;

/**
 * Loads the banner of a screen type; its title starts as the event's name.
 */
public final class BannerLoader {
    private BannerLoader() {
    }

    public static BannerData load(int screenType, EventInfo eventInfo) {
        // eventInfo must not be null. The title is read from its app each time a banner loads.
        return new BannerData(screenType, eventInfo.getApp().getEventName());
    }
}
