// Stand-in for RxJava's BiFunction.
package functions;

public interface PairFunction {
    Object apply(Object a, Object b);
}
