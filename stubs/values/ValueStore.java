// Stand-in for a value sink.
package values;

public interface ValueStore {
    void e(Object value);
}
