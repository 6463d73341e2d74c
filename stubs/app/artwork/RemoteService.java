// Stand-in for the Play services measurement service interface.
package app.artwork;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
