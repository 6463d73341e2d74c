// Stand-in for Play services ObjectWrapper: a binder that carries a local object (a).
package B1;

import android.os.Parcel;

public class b_2 extends G1.a_2 {
    public final Object a;

    public b_2(Object value) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 0);
        this.a = value;
    }

    @Override
    public boolean V(int code, Parcel data, Parcel reply) { return false; }
}
