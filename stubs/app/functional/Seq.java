// Stand-in for Lightweight-Stream-API's Stream (of, filter, forEach).
package app.functional;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public final class Seq {
    public final Iterator iterator;

    public Seq(Iterator iterator) {
        this.iterator = iterator;
    }

    public static Seq of(List list) {
        return new Seq(list.iterator());
    }

    /**
     * Filters eagerly, draining the source now; the library's filter runs lazily.
     */
    public Seq filter(Predicate predicate) {
        ArrayList kept = new ArrayList();
        while (iterator.hasNext()) {
            Object o = iterator.next();
            if (predicate.test(o)) kept.add(o);
        }
        return new Seq(kept.iterator());
    }

    public void forEach(functions.ValueConsumer consumer) {
        while (iterator.hasNext()) consumer.accept(iterator.next());
    }
}
