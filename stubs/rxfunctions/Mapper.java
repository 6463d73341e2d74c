// Stand-in for RxJava Function.
package rxfunctions;

public interface Mapper {
    Object apply(Object value) throws Exception;
}
