// Stand-in for kotlin Function1.
package functions;

public interface OneArgFunction {
    Object invoke(Object a);
}
