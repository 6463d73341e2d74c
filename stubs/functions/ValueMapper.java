// Stand-in for RxJava's Function.
package functions;

public interface ValueMapper {
    Object apply(Object value);
}
