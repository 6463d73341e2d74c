/*
 * Starts and binds the music service for an activity and keeps process-wide state about it.
 * ForwardingServiceConnection stores the connected binder in musicBinder and clears it on
 * disconnect. A weak map records each bound context with its connection, and bindMusicService
 * returns a token for that context, or null when binding fails.
 */
package app.actions;

import app.binding.MusicBinder;
import app.util.ServiceToken;

import android.app.Activity;
import android.app.BackgroundServiceStartNotAllowedException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import com.lanlabex.bmplayer.playback.MusicService;

import java.util.WeakHashMap;

public abstract class ServiceBinder {
    /**
     * Keys are held weakly, so an entry can be dropped once nothing else references its
     * ContextWrapper.
     */
    public static final WeakHashMap connections = new WeakHashMap();
    /**
     * Null until a connection is made, and set back to null on disconnect.
     */
    public static MusicBinder musicBinder;

    public static ServiceToken bindMusicService(Context context, ServiceConnection serviceConnection) {
        // The context must be an Activity, or the cast throws; for an activity embedded in a
        // parent, the parent is used for both start and bind.
        Activity activity = (Activity) context;
        Activity bindingContext = activity.getParent();
        if (bindingContext == null) {
            bindingContext = activity;
        }

        // A new wrapper on each call, so each binding gets its own map key and token.
        ContextWrapper usedContext = new ContextWrapper(bindingContext);

        // a failed start is ignored; binding is attempted either way
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // Up to API 30 an IllegalStateException from the start is swallowed; from API 31 only
            // BackgroundServiceStartNotAllowedException is caught.
            try {
                usedContext.startService(new Intent(usedContext, MusicService.class));
            } catch (IllegalStateException failedToStart) {
            }
        } else {
            try {
                usedContext.startService(new Intent(usedContext, MusicService.class));
            } catch (BackgroundServiceStartNotAllowedException backgroundStartNotAllowed) {
            }
        }

        ForwardingServiceConnection forwarding = new ForwardingServiceConnection(serviceConnection);
        // Flags 0 means no BIND_AUTO_CREATE, so binding does not create the service itself and
        // relies on the start just above.
        boolean connected = usedContext.bindService(new Intent().setClass(usedContext,
                MusicService.class), forwarding, 0);

        if (connected) {
            // Only successful bindings are recorded; the token carries the same wrapper that is
            // used as the map key.
            connections.put(usedContext, forwarding);
            return new ServiceToken(usedContext);
        } else {
            return null;
        }
    }
}
