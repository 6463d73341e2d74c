// Stand-in for the Play services certificate data interface.
package app.artwork;

import android.os.IInterface;

public interface RemoteData extends IInterface {
}
