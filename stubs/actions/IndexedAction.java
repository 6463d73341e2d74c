// Stand-in for Lightweight-Stream-API Collectors.toList pieces: kind 10 supplies a new list, kind 11 adds an item to it.
package actions;

import app.collect.Accumulator;
import app.collect.Factory;

import java.util.ArrayList;
import java.util.List;

public final class IndexedAction implements Factory, Accumulator {
    public final int kind;
    public final int index;

    public IndexedAction(int kind, int index) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public Object get() {
        return new ArrayList<>();
    }

    @Override
    public void accept(Object container, Object item) {
        ((List<Object>) container).add(item);
    }
}
