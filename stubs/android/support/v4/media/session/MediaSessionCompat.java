// Stand-in for support MediaSessionCompat: wraps the platform MediaSession.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {
    public final MediaSession session;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
        // Unlike the support class, which leaves a new session inactive until setActive(true) is
        // called, this stub makes it active on creation.
        session.setActive(true);
    }

    public Token getSessionToken() {
        return new Token(session.getSessionToken());
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        session.setMetadata(metadata.getMetadata());
    }

    public void release() {
        session.release();
    }

    public static final class Token {
        final MediaSession.Token token;

        Token(MediaSession.Token token) {
            this.token = token;
        }

        /** The platform MediaSession.Token. */
        public Object getToken() {
            return token;
        }
    }
}
