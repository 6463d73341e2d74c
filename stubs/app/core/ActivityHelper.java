// Stand-in for an androidx.core ActivityCompat static (read and unused by the caller).
package app.core;

public final class ActivityHelper {
    public static int marker;
}
