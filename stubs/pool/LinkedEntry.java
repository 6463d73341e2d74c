// Stand-in for Glide GroupedLinkedMap.LinkedEntry.
package pool;

import java.util.ArrayList;

public final class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry next = this;
    public LinkedEntry prev = this;

    public LinkedEntry(Object key) { this.key = key; }
}
