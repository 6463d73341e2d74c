// Stand-in for the Google Mobile Ads latency tracker (its reporter).
package adsreport;

public final class LatencyTracker {
    public interface Reporter {
        void onSuccess(int id, long millis);

        void onFailure(int id, long millis, String type, String detail, String message);
    }

    public final Reporter reporter;

    public LatencyTracker(Reporter reporter) { this.reporter = reporter; }
}
