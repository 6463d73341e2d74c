package app.media;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public abstract class MediaStyles {

    /** Creates a new MediaStyle. */
    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    /**
     * Sets the compact actions and the session token on the style, when given.
     */
    public static Notification.MediaStyle applyMediaStyle(Notification.MediaStyle mediaStyle, int[] compactActions, MediaSessionCompat.Token sessionToken) {
        // A null argument leaves that setting off the style. The same style instance is returned.
        if (compactActions != null) {
            setCompactActions(mediaStyle, compactActions);
        }

        if (sessionToken != null) {
            // The cast holds because the compat token's getToken returns the framework
            // MediaSession.Token as an Object.
            setMediaSession(mediaStyle, (MediaSession.Token) sessionToken.getToken());
        }

        return mediaStyle;
    }


    /** Set mediaSession on MediaStyle */
    public static void setMediaSession(Notification.MediaStyle mediaStyle, MediaSession.Token sessionToken) {
        mediaStyle.setMediaSession(sessionToken);
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle mediaStyle) {
        builder.setStyle(mediaStyle);
    }

    /** Set included action slots for notifications in compact view. */
    public static void setCompactActions(Notification.MediaStyle mediaStyle, int... actions) {
        mediaStyle.setShowActionsInCompactView(actions);
    }
}
