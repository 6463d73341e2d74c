// Stand-in for androidx ViewCompat (its view animator map).
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
