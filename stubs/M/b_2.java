// Stand-in for androidx AbsSavedState.
package M;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class b_2 implements Parcelable {
    public final Parcelable j;

    /**
     * A null superState is stored as given here; androidx AbsSavedState throws
     * IllegalArgumentException.
     */
    public b_2(Parcelable superState) { j = superState; }

    /**
     * A null read stays null here, where androidx stores EMPTY_STATE.
     */
    public b_2(Parcel source, ClassLoader loader) { j = source.readParcelable(loader); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) { out.writeParcelable(j, flags); }
}
