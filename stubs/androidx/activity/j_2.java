// Stand-in for androidx FullyDrawnReporter: reports fully drawn once no reporter is pending.
package androidx.activity;

public final class j_2 {
    public final ComponentActivity activity;
    public int reporterCount;
    public boolean reportPosted;
    public boolean reportedFullyDrawn;

    public j_2(ComponentActivity activity) { this.activity = activity; }

    /** The posted report runnable. */
    public static void a(j_2 reporter) {
        synchronized (reporter) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.activity.reportFullyDrawn();
                reporter.reportedFullyDrawn = true;
            }
        }
    }
}
