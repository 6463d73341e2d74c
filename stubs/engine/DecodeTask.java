// Stand-in for Glide 3 DecodeJob.
package engine;

public final class DecodeTask {
    public boolean isCancelled;
    public fetch.Fetcher fetcher;
}
