// Stand-in for RxJava Consumer under another name.
package functional;

public interface ValueConsumer extends functions.ValueConsumer {}
