// Stand-in for Lightweight-Stream-API IntPair (an element with its position).
package streams;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
