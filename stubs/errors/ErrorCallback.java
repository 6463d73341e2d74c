// Stand-in for RxJava's error Consumer (both consumer shapes the app passes it as).
package errors;

public interface ErrorCallback extends rxfunctions.ItemConsumer<Object>, functions.ValueConsumer {
    @Override
    void accept(Object value);
}
