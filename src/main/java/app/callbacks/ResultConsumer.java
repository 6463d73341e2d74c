package app.callbacks;

/** Receives a loaded result (a list). */
public interface ResultConsumer extends functions.ValueConsumer {}
