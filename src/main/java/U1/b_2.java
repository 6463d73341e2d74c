/*
 * Saved view state that adds one boolean flag after the parent state, stored in the parcel as the
 * int 1 or 0.
 */
package U1;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.y1_2;

public final class b_2 extends M.b_2 {

    public static final Parcelable.Creator<b_2> CREATOR = new y1_2(9);
    public boolean l;

    public b_2(Parcel source, ClassLoader loader) {
        super(source, loader);
        loader = loader == null ? b_2.class.getClassLoader() : loader;
        // The read order must match writeToParcel, parent fields first and then the flag. Any
        // stored value other than 1 reads back as false.
        l = source.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(l ? 1 : 0);
    }

    public b_2(Parcelable superState) {
        super(superState);
    }
}
