// Stand-in for the DashClock API's DashClockExtension: the host binds, and publishUpdate hands it the data.
package dashclock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class ExtensionService extends Service {
    public boolean initialized, connected;
    public ServiceHelper helper;

    @Override
    public IBinder onBind(Intent intent) {
        connected = true;
        initialized = true;
        return helper;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        connected = false;
        return false;
    }

    /** Published data reaches the host only while it is connected. */
    public final void publishUpdate(ExtensionData data) {
        if (connected) helper.latest = data;
    }
}
