package app.functions;

/** An action with no value (RxJava Action role). */
public interface Action extends app.callbacks.ActionCallback {}
