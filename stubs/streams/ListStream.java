// Stand-in for Lightweight-Stream-API Stream: of(list).map(f).collect(collector).
package streams;

import app.collect.Accumulator;
import app.collect.Collector;
import app.collect.Factory;
import functions.ValueMapper;

import java.util.ArrayList;
import java.util.List;

public final class ListStream {
    final List items;

    ListStream(List items) {
        this.items = items;
    }

    public static ListStream of(List items) {
        return new ListStream(items);
    }

    public ListStream map(ValueMapper mapper) {
        List out = new ArrayList();
        for (Object o : items) out.add(mapper.apply(o));
        return new ListStream(out);
    }

    public Object collect(Collector collector) {
        Object container = ((Factory) collector.supplier).get();
        for (Object o : items) ((Accumulator) collector.accumulator).accept(container, o);
        // Returns the container without applying collector.finisher, which the library's collect
        // applies when set.
        return container;
    }

    /** The same as collect. */
    public Object blockingFirst(Collector collector) {
        return collect(collector);
    }
}
