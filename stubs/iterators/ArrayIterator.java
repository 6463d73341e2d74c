// Stand-in for Lightweight-Stream-API ObjArray iterator.
package iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator<Object> {
    public final Object[] array;
    public int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) throw new NoSuchElementException();
        return array[index++];
    }
}
