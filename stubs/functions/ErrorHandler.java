// Stand-in for RxJava's error Consumer.
package functions;

public interface ErrorHandler extends ValueConsumer {
}
