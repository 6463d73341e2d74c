// Stand-in for RxJava Consumer.
package rxfunctions;

public interface RxConsumer { void accept(Object value); }
