package app.functions;

/** Receives a value (Rx Consumer role). */
public interface Receiver extends functions.ValueConsumer {}
