// Stand-in for RxJava Consumer (listeners package).
package listeners;

public interface ItemConsumer { void accept(Object value); }
