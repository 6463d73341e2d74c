package adapters;

/** The adapter of the queue list. */
public interface QueueAdapter {
}
