package app.callbacks;

/** An action a menu runs in place of its default. */
public interface ActionCallback { void run(); }
