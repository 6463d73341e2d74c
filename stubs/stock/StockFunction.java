// Stand-in for RxJava Functions.IDENTITY (kind 1).
package stock;

/**
 * Every kind returns its input unchanged, as identity does.
 */
public final class StockFunction implements rxfunctions.Mapper {
    public final int kind;

    public StockFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return value;
    }
}
