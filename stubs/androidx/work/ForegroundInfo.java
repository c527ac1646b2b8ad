// Stand-in for androidx.work.ForegroundInfo: the notification a worker runs in the foreground with.
package androidx.work;

import android.app.Notification;

public final class ForegroundInfo {
    final int notificationId;
    final Notification notification;
    final int foregroundServiceType;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }
}
