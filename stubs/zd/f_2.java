// Stand-in for zd.f_2 (EventBus, obfuscated): c() is the default bus, h(event) posts to it.
package zd;

import org.greenrobot.eventbus.EventBus;

public final class f_2 {
    private static final f_2 DEFAULT = new f_2();

    public static f_2 c() {
        return DEFAULT;
    }

    public void h(Object event) {
        EventBus.getDefault().post(event);
    }
}
