package app.callbacks;

/** Shows the dialog an ActionConsumer builds for a file or folder item. */
public interface ActionHost extends ValueCallback {
}
