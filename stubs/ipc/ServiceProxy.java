// Stand-in for a Play services service proxy (an X5 binder proxy).
package ipc;

import android.os.IBinder;

import com.google.android.gms.internal.ads.X5;

public class ServiceProxy extends X5 {
    public ServiceProxy(IBinder binder, String descriptor) { super(binder, descriptor, 0); }
}
