// Stand-in for Lightweight-Stream-API Collector (supplier + accumulator, no finisher).
package factory;

import app.collect.Collector;

public final class FactoryPair extends Collector {
    public FactoryPair(Object supplier, Object accumulator) {
        super(supplier, accumulator);
    }
}
