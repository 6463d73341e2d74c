// Stand-in for the DashClock API's host connection: the binder the host binds to, holding the latest published data.
package dashclock;

import android.os.Binder;

public class ServiceHelper extends Binder {
    public final ExtensionService service;
    public ExtensionData latest;

    public ServiceHelper(ExtensionService service) {
        this.service = service;
    }
}
