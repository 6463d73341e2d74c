package app.tasks;

/** A song menu's second action. */
public interface SongTask extends app.callbacks.ActionCallback {}
