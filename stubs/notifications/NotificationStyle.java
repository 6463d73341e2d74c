// Stand-in for androidx NotificationCompat.Style.
package notifications;

public abstract class NotificationStyle {
    public abstract void applyToBuilder(NotificationBuilderWrapper builder);
}
