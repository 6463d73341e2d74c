// Stand-in for the Play services measurement tasks for activity created (27) and save state (31).
package lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.artwork.RemoteServiceProxy;

import common.Checks;

import wrapper.ActivityHolder;

public final class ActivityStateTask extends EventTask {
    public final Activity activity;
    public final Bundle bundle;
    public final BundleResultReceiver receiver;

    public ActivityStateTask(ActivityLifecycleForwarder forwarder, Bundle bundle, Activity activity) {
        super(forwarder.taskRunner, true);
        this.activity = activity;
        this.bundle = bundle;
        this.receiver = null;
    }

    public ActivityStateTask(ActivityLifecycleForwarder forwarder, Activity activity, BundleResultReceiver receiver) {
        super(forwarder.taskRunner, true);
        this.activity = activity;
        this.bundle = null;
        this.receiver = receiver;
    }

    @Override
    public void execute() throws RemoteException {
        RemoteServiceProxy service = (RemoteServiceProxy) Checks.checkNotNull(runner.service);
        Parcel parcel = service.obtainParcel();
        ParcelWriter.writeBinder(parcel, new ActivityHolder(activity));
        if (receiver == null) {
            ParcelWriter.writeBundle(parcel, bundle);
            parcel.writeLong(timestamp);
            service.transact(parcel, 27);
        } else {
            ParcelWriter.writeBinder(parcel, receiver);
            parcel.writeLong(timestamp);
            service.transact(parcel, 31);
        }
    }
}
