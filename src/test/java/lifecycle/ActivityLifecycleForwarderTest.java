/*
 * Checks that ActivityLifecycleForwarder turns each activity callback into a binder transaction.
 * It is built on a TaskRunner whose service is a RemoteServiceProxy around a binder in this same
 * process. The fake remote records each transaction code and unwraps its first binder argument as
 * a B1.b_2 to recover the activity. For code 31 it also replies at once through the second binder,
 * a bundle receiver, which is how the save-state callback gets its bundle back.
 */
package lifecycle;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.artwork.RemoteServiceProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Activity callbacks reach the measurement service as transactions, in order, with the activity. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleForwarderTest {
    @Test
    public void callbacksBecomeTransactions() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<Integer> codes = new ArrayList<>();
        List<Object> activities = new ArrayList<>();
        G1.a_2 remote = new G1.a_2("svc", 0) {
            @Override public boolean V(int code, Parcel data, Parcel reply) throws android.os.RemoteException {
                codes.add(code);
                // The cast works only because the binder never leaves the process:
                // readStrongBinder returns the same local wrapper, whose field a holds the
                // activity.
                activities.add(((B1.b_2) data.readStrongBinder()).a);
                // Only this code answers through a receiver; the last step,
                // onActivitySaveInstanceState, sees "v" only through this reply.
                if (code == 31) {
                    IBinder receiver = data.readStrongBinder();
                    Parcel out = Parcel.obtain();
                    Bundle saved = new Bundle();
                    saved.putString("k", "v");
                    out.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IBundleReceiver");
                    // The 1 before the bundle marks it as present, the usual AIDL layout for a
                    // nullable parcelable; the receiver is then called with transaction code 1.
                    out.writeInt(1);
                    saved.writeToParcel(out, 0);
                    receiver.transact(1, out, Parcel.obtain(), 0);
                }
                // Marks the reply as carrying no exception, as a caller reading it expects.
                reply.writeNoException();
                return true;
            }
        };
        TaskRunner runner = new TaskRunner();
        runner.service = new RemoteServiceProxy(remote, "svc", 0);
        ActivityLifecycleForwarder forwarder = new ActivityLifecycleForwarder(runner);
        forwarder.onActivityStarted(activity);
        forwarder.onActivityResumed(activity);
        forwarder.onActivityPaused(activity);
        forwarder.onActivityStopped(activity);
        forwarder.onActivityDestroyed(activity);
        // Blocks until an empty task has run on the executor; the checks below assume the five
        // forwarded calls ran before it.
        runner.executor.submit(() -> { }).get();
        // Expected codes in call order: started 25, resumed 30, paused 29, stopped 26, destroyed
        // 28.
        assertEquals(Arrays.asList(25, 30, 29, 26, 28), codes);
        assertEquals(Arrays.asList(activity, activity, activity, activity, activity), activities);
        // Saving state waits for the service's bundle and merges it into the outgoing one.
        Bundle out = new Bundle();
        forwarder.onActivitySaveInstanceState(activity, out);
        assertEquals("v", out.getString("k"));
    }
}
