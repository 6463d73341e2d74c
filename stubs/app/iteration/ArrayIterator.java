// Stand-in for Lightweight-Stream-API's array iterator.
package app.iteration;

import java.util.Iterator;

public final class ArrayIterator implements Iterator {
    public final Object[] items;
    int next;

    public ArrayIterator(Object[] items) {
        this.items = items;
    }

    public boolean hasNext() {
        return next < items.length;
    }

    public Object next() {
        return items[next++];
    }
}
