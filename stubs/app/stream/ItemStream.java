// Stand-in for Lightweight-Stream-API's Stream (of, map, iterator).
package app.stream;

import java.util.Iterator;
import java.util.List;

public final class ItemStream {
    public final Object params;
    public final Iterator iterator;

    public ItemStream(Object params, Iterator iterator) {
        this.params = params;
        this.iterator = iterator;
    }

    public static ItemStream of(List list) {
        return new ItemStream(null, list.iterator());
    }

    public ItemStream map(functions.ValueMapper mapper) {
        return new ItemStream(params, new app.iter.MappingIterator(iterator, mapper));
    }
}
