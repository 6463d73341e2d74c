// Stand-in for kotlin.jvm.internal.Lambda (a function object with its arity).
package base;

public abstract class ArityLambda implements functionbase.ArityFunction {
    public final int arity;

    protected ArityLambda(int arity) {
        this.arity = arity;
    }

    @Override
    public int arity() {
        return arity;
    }
}
