// Stand-in for RxJava Single.just: holds one value.
package reactive;

public final class SingleValue {
    public final Object value;

    public SingleValue(Object value) { this.value = value; }

    public static SingleValue of(Object value) { return new SingleValue(value); }

    public Object get() { return value; }
}
