// Stand-in for Glide 3 EngineRunnable.
package engine;

public final class LoadRunnable {
    public boolean isCancelled;
    public DecodeTask decodeTask;
}
