// Stand-in for androidx ViewCompat's per-view tag map.
package app.compat;

import java.util.WeakHashMap;

public final class ViewTagStore {
    public static final WeakHashMap tags = new WeakHashMap();
}
