// Stand-in for the Play services parcel writer (binders and bundles).
package lifecycle;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

public final class ParcelWriter {
    public static void writeBinder(Parcel parcel, IInterface value) { G1.b_2.c(parcel, value); }

    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }
}
