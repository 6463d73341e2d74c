// Stand-in for the Play services binder proxy base: k = remote binder, l = interface descriptor.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class X5 implements IInterface {
    public final IBinder k;
    public final String l;

    public X5(IBinder binder, String descriptor, int version) {
        this.k = binder;
        this.l = descriptor;
    }

    @Override
    public IBinder asBinder() { return k; }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(l);
        return data;
    }

    /** Sends the call and waits for the reply; both parcels are recycled. */
    public final void transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            k.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
