// Stand-in for groupingBy's finisher step: applies the downstream finisher to every group of the map.
package app.function;

import app.collect.Finisher;

import java.util.Map;

public final class ArgFunction implements Finisher {
    public final int kind;
    public final Finisher finisher;

    public ArgFunction(int kind, Finisher finisher) {
        this.kind = kind;
        this.finisher = finisher;
    }

    public Object apply(Object map) {
        ((Map<Object, Object>) map).replaceAll((k, v) -> finisher.apply(v));
        return map;
    }
}
