// Stand-in for androidx DiffUtil's diagonal comparator (by x).
package androidx.recyclerview.widget;

import java.util.Comparator;

public final class r_2 {
    public static final Comparator<m_2> a = (d1, d2) -> d1.a - d2.a;
}
