// Stand-in for a consumer of a selection's songs (handed to ActionConsumer).
package handlers;

public interface ItemHandler extends app.callbacks.ValueCallback {}
