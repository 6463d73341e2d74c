package app.callbacks;

/** Receives a value: a dialog or fragment to show, or a message. */
public interface ValueCallback extends functions.ValueConsumer { void accept(Object value); }
