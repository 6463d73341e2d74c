// Stand-in for Lightweight-Stream-API's identity finisher.
package app.ops;

public final class DefaultFunction implements app.collect.Finisher {
    public final int kind;
    public final int arg;

    public DefaultFunction(int kind, int arg) {
        this.kind = kind;
        this.arg = arg;
    }

    public Object apply(Object value) {
        return value;
    }
}
