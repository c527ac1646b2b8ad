// Stand-in for androidx.core.app.NotificationCompat: its Builder over the framework's Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public final class NotificationCompat {
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder d() {
            return this;
        }

        public Builder p() {
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
