// Stand-in for appcompat AnimatedStateListDrawableCompat state: state ids and transitions.
package drawable.state;

import android.util.LongSparseArray;
import android.util.SparseIntArray;

public class StateListState extends ContainerState {
    public SparseIntArray stateIds = new SparseIntArray();
    public LongSparseArray transitions = new LongSparseArray();
}
