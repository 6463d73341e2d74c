// Stand-in for RxJava Consumer.
package rxfunctions;

public interface ItemConsumer<T> {
    void accept(T value) throws Exception;
}
