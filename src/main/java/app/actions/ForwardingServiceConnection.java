/*
 * Wraps another ServiceConnection. On connect it records the music binder in the static
 * ServiceBinder.musicBinder field, and on disconnect it clears that field. Both events are passed
 * on to the wrapped connection when one was given.
 */
package app.actions;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.binding.MusicBinder;

public final class ForwardingServiceConnection implements ServiceConnection {
    public final ServiceConnection delegate;

    public ForwardingServiceConnection(ServiceConnection serviceConnection) {
        this.delegate = serviceConnection;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder must be a MusicBinder; any other IBinder makes the cast throw before the
        // static field or the delegate is touched.
        MusicBinder musicBinder = (MusicBinder) iBinder;
        ServiceConnection serviceConnection = this.delegate;
        ServiceBinder.musicBinder = musicBinder;
        if (serviceConnection != null) {
            serviceConnection.onServiceConnected(componentName, iBinder);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceConnection serviceConnection = this.delegate;
        if (serviceConnection != null) {
            serviceConnection.onServiceDisconnected(componentName);
        }
        // Cleared after the delegate runs, so the delegate can still read the old binder while it
        // handles the disconnect.
        ServiceBinder.musicBinder = null;
    }
}
