// Stand-in for the Play services parcel writer (binder of an interface).
package G1;

import android.os.IInterface;
import android.os.Parcel;

public final class b_2 {
    public static void c(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
