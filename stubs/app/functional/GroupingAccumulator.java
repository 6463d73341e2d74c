// Stand-in for Lightweight-Stream-API's groupingBy accumulator: keys each item into a map of downstream containers.
package app.functional;

import app.collect.Accumulator;
import app.collect.Collector;
import app.collect.Factory;

import java.util.Map;

public final class GroupingAccumulator implements Accumulator {
    public final functions.ValueMapper classifier;
    public final int kind;
    public final Collector downstream;

    public GroupingAccumulator(functions.ValueMapper classifier, int kind, Collector downstream) {
        this.classifier = classifier;
        this.kind = kind;
        this.downstream = downstream;
    }

    public void accept(Object map, Object item) {
        Object container = ((Map) map).computeIfAbsent(classifier.apply(item), k -> ((Factory) downstream.supplier).get());
        ((Accumulator) downstream.accumulator).accept(container, item);
    }
}
