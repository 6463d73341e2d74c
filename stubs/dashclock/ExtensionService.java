// Stand-in for the DashClock API's DashClockExtension: the host binds and asks for a first update
// (onUpdateData), and publishUpdate hands it the data.
package dashclock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class ExtensionService extends Service {
    public static final int UPDATE_REASON_INITIAL = 1;
    public boolean initialized, connected;
    public ServiceHelper helper;

    @Override
    public IBinder onBind(Intent intent) {
        connected = true;
        initialized = true;
        onUpdateData(UPDATE_REASON_INITIAL);
        return helper;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        connected = false;
        return false;
    }

    /** The host asks for the extension's data; reason tells why (UPDATE_REASON_INITIAL on binding). */
    protected abstract void onUpdateData(int reason);

    /** Published data reaches the host only while it is connected. */
    public final void publishUpdate(ExtensionData data) {
        if (connected) helper.latest = data;
    }
}
