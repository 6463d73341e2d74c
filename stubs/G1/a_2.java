// Stand-in for the Play services binder stub base: incoming calls go to V(code, data, reply).
package G1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class a_2 extends Binder implements IInterface {
    public a_2(String descriptor, int flags) {
        if (descriptor != null) attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() { return this; }

    public abstract boolean V(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
        if (getInterfaceDescriptor() != null) data.enforceInterface(getInterfaceDescriptor());
        return V(code, data, reply);
    }
}
