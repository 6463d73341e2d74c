package app.data;

/** Receives the error of a background task. */
public interface ErrorConsumer extends rxfunctions.ItemConsumer<Object> {}
