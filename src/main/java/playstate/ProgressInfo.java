package playstate;

/** A seek request's target position (ms). */
public final class ProgressInfo {
    public int progress;
}
