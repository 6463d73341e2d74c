// Stand-in for androidx ViewCompat's view-animator map.
package H;

import java.util.WeakHashMap;

public final class h0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
