// Stand-in for RxJava Function.
package functions;

public interface Mapper {
    Object apply(Object value);
}
