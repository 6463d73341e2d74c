// Stand-in for the gms ads flag registry: one store that answers every flag lookup with its default.
package e1;

import com.google.android.gms.internal.ads.a8;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(a8 flag) { return flag.b; }

        public Object get(a8 flag) { return flag.b; }

        public Object getValue(a8 flag) { return flag.b; }
    }
}
