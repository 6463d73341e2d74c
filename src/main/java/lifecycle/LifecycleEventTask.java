/*
 * Reports one activity lifecycle event to a remote service through a binder transaction.
 * ActivityLifecycleForwarder creates the task and queues it on its TaskRunner. When run, execute
 * reads the runner's service, writes a binder wrapping the activity followed by the task's
 * timestamp into a parcel, and sends it with a code chosen by kind.
 */
package lifecycle;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import app.artwork.RemoteService;
import app.artwork.RemoteServiceProxy;

import common.Checks;
import wrapper.ActivityHolder;

public final class LifecycleEventTask extends EventTask {
    public final Activity activity;
    public final ActivityLifecycleForwarder owner;
    public final int kind;

    public LifecycleEventTask(ActivityLifecycleForwarder forwarder, Activity activity, int kind) {
        // Shares the forwarder's runner, whose service is read when execute runs, not at
        // construction.
        super(forwarder.taskRunner, true);
        this.owner = forwarder;
        this.activity = activity;
        this.kind = kind;
    }

    // kind: 0 started, 1 resumed, 2 paused, 3 stopped, anything else destroyed
    @Override
    public final void execute() throws RemoteException {
        // Every branch runs the same steps and differs only in the transaction code: 0 sends 25, 1
        // sends 30, 2 sends 29, 3 sends 26, and any other kind sends 28.
        switch (this.kind) {
            case 0:
                RemoteService service = this.owner.taskRunner.service;
                // The service is checked for null before it is cast to RemoteServiceProxy.
                Checks.checkNotNull(service);
                Activity activity = this.activity;
                ActivityHolder holder = new ActivityHolder(activity);
                // timestamp comes from EventTask, not from the moment of sending.
                long time = this.timestamp;
                RemoteServiceProxy stub = (RemoteServiceProxy) service;
                Parcel parcel = stub.obtainParcel();
                // Binder first, then the long timestamp; the receiving side must read them in this
                // order.
                ParcelWriter.writeBinder(parcel, holder);
                parcel.writeLong(time);
                // A RemoteException from the transaction leaves execute through its throws clause.
                stub.transact(parcel, 25);
                return;
            case 1:
                RemoteService service2 = this.owner.taskRunner.service;
                Checks.checkNotNull(service2);
                Activity activity2 = this.activity;
                ActivityHolder holder2 = new ActivityHolder(activity2);
                long time2 = this.timestamp;
                RemoteServiceProxy stub2 = (RemoteServiceProxy) service2;
                Parcel parcel2 = stub2.obtainParcel();
                ParcelWriter.writeBinder(parcel2, holder2);
                parcel2.writeLong(time2);
                stub2.transact(parcel2, 30);
                return;
            case 2:
                RemoteService service3 = this.owner.taskRunner.service;
                Checks.checkNotNull(service3);
                Activity activity3 = this.activity;
                ActivityHolder holder3 = new ActivityHolder(activity3);
                long time3 = this.timestamp;
                RemoteServiceProxy stub3 = (RemoteServiceProxy) service3;
                Parcel parcel3 = stub3.obtainParcel();
                ParcelWriter.writeBinder(parcel3, holder3);
                parcel3.writeLong(time3);
                stub3.transact(parcel3, 29);
                return;
            case 3:
                RemoteService service4 = this.owner.taskRunner.service;
                Checks.checkNotNull(service4);
                Activity activity4 = this.activity;
                ActivityHolder holder4 = new ActivityHolder(activity4);
                long time4 = this.timestamp;
                RemoteServiceProxy stub4 = (RemoteServiceProxy) service4;
                Parcel parcel4 = stub4.obtainParcel();
                ParcelWriter.writeBinder(parcel4, holder4);
                parcel4.writeLong(time4);
                stub4.transact(parcel4, 26);
                return;
            default:
                RemoteService service5 = this.owner.taskRunner.service;
                Checks.checkNotNull(service5);
                Activity activity5 = this.activity;
                ActivityHolder holder5 = new ActivityHolder(activity5);
                long time5 = this.timestamp;
                RemoteServiceProxy stub5 = (RemoteServiceProxy) service5;
                Parcel parcel5 = stub5.obtainParcel();
                ParcelWriter.writeBinder(parcel5, holder5);
                parcel5.writeLong(time5);
                stub5.transact(parcel5, 28);
                return;
        }
    }
}
