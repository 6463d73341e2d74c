package sources;

/** What queue rows load their artwork through (the screen that shows them). */
public interface QueueSource {
}
