// Stand-in for a Play services request sent over a binder.
package remote;

import android.os.Parcelable;

public interface RemoteRequest extends Parcelable {
}
