// Stand-in for BiConsumer as a collector part (Lightweight-Stream-API).
package app.collect;

public interface Accumulator {
    void accept(Object container, Object item);
}
