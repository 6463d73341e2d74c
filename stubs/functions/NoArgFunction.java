// Stand-in for kotlin Function0.
package functions;

public interface NoArgFunction {
    Object invoke();
}
