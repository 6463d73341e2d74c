// Stand-in for androidx NotificationCompatBuilder: the platform builder a style is applied to.
package notifications;

import android.app.Notification;

public final class NotificationBuilderWrapper {
    public final Notification.Builder builder;

    public NotificationBuilderWrapper(Notification.Builder builder) {
        this.builder = builder;
    }
}
