// Stand-in for Lightweight-Stream-API's Optional.
package app.stream;

public final class OptionalValue {
    public static final OptionalValue EMPTY = new OptionalValue(null);
    public final Object value;

    public OptionalValue(Object value) {
        this.value = value;
    }
}
