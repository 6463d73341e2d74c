// Stand-in for Lightweight-Stream-API's map iterator.
package app.iter;

import java.util.Iterator;

public final class MappingIterator implements Iterator {
    public final Iterator source;
    public final functions.ValueMapper mapper;

    public MappingIterator(Iterator source, functions.ValueMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    public boolean hasNext() {
        return source.hasNext();
    }

    public Object next() {
        return mapper.apply(source.next());
    }
}
