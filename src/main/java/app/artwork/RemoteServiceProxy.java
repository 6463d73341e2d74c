/*
 * Binder proxy that passes the binder, a string and an int to X5, adding nothing else.
 */
package app.artwork;

import android.os.IBinder;

import com.google.android.gms.internal.ads.X5;

public final class RemoteServiceProxy extends X5 implements RemoteService {
  public RemoteServiceProxy(IBinder iBinder, String str, int i) {
    super(iBinder, str, i);
  }

}
