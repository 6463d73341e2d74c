/*
 * On each applyToBuilder call, builds a new platform MediaStyle, adds the compact action indices
 * and the session token when they are non-null, and sets the style on the wrapper's builder.
 */
package app.media;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

import notifications.NotificationBuilderWrapper;
import notifications.NotificationStyle;

public final class MediaSessionStyle extends NotificationStyle {

    public MediaSessionCompat.Token sessionToken;

    public int[] compactActionIndices;

    @Override
    public final void applyToBuilder(NotificationBuilderWrapper builder) {
        Notification.MediaStyle mediaStyle = MediaStyles.createMediaStyle();

        MediaStyles.applyMediaStyle(mediaStyle, compactActionIndices, sessionToken);

        MediaStyles.setStyle(builder.builder, mediaStyle);
    }

}
