// Stand-in for androidx.collection ArraySet.
package m;

import java.util.LinkedHashSet;

public class c_2<E> extends LinkedHashSet<E> {
}
