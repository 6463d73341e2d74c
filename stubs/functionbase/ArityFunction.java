// Stand-in for kotlin FunctionBase.
package functionbase;

public interface ArityFunction {
    int arity();
}
