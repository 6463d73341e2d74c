// Stand-in for an RxJava Consumer under another name (the app's one value consumer).
package callbacks;

public interface ValueCallback extends functions.ValueConsumer {}
