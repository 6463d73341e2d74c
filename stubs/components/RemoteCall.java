// Stand-in for the Play services RemoteCall (client, completion source).
package components;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object completion) throws RemoteException;
}
