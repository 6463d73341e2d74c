// Stand-in for RxJava's Consumer under another name.
package consumers;

public interface ItemConsumer extends functions.ValueConsumer {
}
