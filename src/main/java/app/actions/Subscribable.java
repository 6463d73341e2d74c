package app.actions;

/** Starts a load. */
public interface Subscribable {
    void subscribe();
}
