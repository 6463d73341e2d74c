// Stand-in for Lightweight-Stream-API Optional.
package streams;

public final class OptionalValue {
    public static final OptionalValue EMPTY = new OptionalValue(null);
    public final Object value;

    public OptionalValue(Object value) {
        this.value = value;
    }
}
