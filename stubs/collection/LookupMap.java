// Stand-in for androidx SimpleArrayMap.
package collection;

import java.util.HashMap;

public final class LookupMap extends HashMap<Object, Object> {
}
