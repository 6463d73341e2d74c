// Stand-in for kotlin Function2.
package functions;

public interface TwoArgFunction {
    Object invoke(Object a, Object b);
}
