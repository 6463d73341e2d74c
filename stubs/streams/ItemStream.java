// Stand-in for Lightweight-Stream-API Stream (the members this app calls).
package streams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import streamfunctions.ItemFunction;
import streamfunctions.ItemPredicate;

public class ItemStream {
    public final Iterator iterator;

    public ItemStream(Object params, Iterator iterator) { this.iterator = iterator; }

    public static ItemStream of(List list) { return new ItemStream(null, list.iterator()); }

    /**
     * Walks the whole source into a list at once; the library's filter and map are lazy and pull
     * items only on a terminal call.
     */
    public ItemStream filter(ItemPredicate p) {
        List out = new ArrayList();
        while (iterator.hasNext()) { Object o = iterator.next(); if (p.test(o)) out.add(o); }
        return of(out);
    }

    public ItemStream map(ItemFunction f) {
        List out = new ArrayList();
        while (iterator.hasNext()) out.add(f.apply(iterator.next()));
        return of(out);
    }

    public ItemStream sorted(Comparator c) {
        List out = toList();
        Collections.sort(out, c);
        return of(out);
    }

    public List toList() {
        List out = new ArrayList();
        while (iterator.hasNext()) out.add(iterator.next());
        return out;
    }

    public long count() {
        long n = 0;
        for (; iterator.hasNext(); iterator.next()) n++;
        return n;
    }

    /** A stream of IndexedValue (position, element). */
    public ItemStream indexed() {
        List out = new ArrayList();
        for (int i = 0; iterator.hasNext(); i++) out.add(new IndexedValue(i, iterator.next()));
        return of(out);
    }

    public void forEach(functions.ValueConsumer c) {
        while (iterator.hasNext()) c.accept(iterator.next());
    }

    public OptionalValue findFirst() { return iterator.hasNext() ? new OptionalValue(iterator.next()) : OptionalValue.EMPTY; }

    public Object collect(app.collect.Collector collector) {
        Object container = ((app.collect.Factory) collector.supplier).get();
        while (iterator.hasNext()) ((app.collect.Accumulator) collector.accumulator).accept(container, iterator.next());
        return collector.finisher == null ? container : ((app.collect.Finisher) collector.finisher).apply(container);
    }
}
