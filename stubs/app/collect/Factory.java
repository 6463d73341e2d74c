// Stand-in for java.util.function.Supplier as a collector part (Lightweight-Stream-API).
package app.collect;

public interface Factory {
    Object get();
}
