// Stand-in for RxJava's Consumer under another name.
package functions;

public interface EventConsumer extends ValueConsumer {
}
