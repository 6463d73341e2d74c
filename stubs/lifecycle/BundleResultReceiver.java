// Stand-in for the Play services bundle receiver: the service hands back a bundle (call 1), the
// caller waits a bounded time for it.
package lifecycle;

import android.os.Bundle;
import android.os.Parcel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultReceiver extends G1.a_2 {
    private final AtomicReference<Bundle> result = new AtomicReference<>();
    private final CountDownLatch done = new CountDownLatch(1);

    public BundleResultReceiver() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver", 0);
    }

    public void deliver(Bundle bundle) {
        result.set(bundle);
        done.countDown();
    }

    public Bundle waitForBundle(long millis) {
        try {
            done.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result.get();
    }

    @Override
    public boolean V(int code, Parcel data, Parcel reply) {
        if (code != 1) return false;
        deliver(data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data));
        reply.writeNoException();
        return true;
    }
}
