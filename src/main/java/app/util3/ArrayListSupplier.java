/*
 * Each call returns a new, empty ArrayList with initial capacity 16, so callers never share a
 * list.
 */
package app.util3;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListSupplier implements Callable {
    public final int capacity;

    public ArrayListSupplier() {
        this.capacity = 16;
    }

    @Override
    public final Object call() {
        return new ArrayList(this.capacity);
    }
}
