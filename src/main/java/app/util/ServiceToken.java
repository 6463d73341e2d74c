package app.util;

import android.content.ContextWrapper;

/** Returned by ServiceBinder.bindMusicService: the wrapper the connection is keyed by. */
public final class ServiceToken extends ServiceHelper {
    public ServiceToken(ContextWrapper context) { super(context); }
}
