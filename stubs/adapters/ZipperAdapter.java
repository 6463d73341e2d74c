// Stand-in for RxJava's Functions.toFunction (an array function over a BiFunction).
package adapters;

import functions.PairFunction;

public final class ZipperAdapter implements functions.ValueMapper {
    public final int kind;
    public final PairFunction fn;

    public ZipperAdapter(int kind, PairFunction fn) {
        this.kind = kind;
        this.fn = fn;
    }

    public Object apply(Object args) {
        Object[] a = (Object[]) args;
        return fn.apply(a[0], a[1]);
    }
}
