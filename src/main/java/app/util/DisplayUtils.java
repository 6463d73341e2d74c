/*
 * Converts dp to pixels at the system display density, rounded; 16 dp at density 2.75 gives 44.
 */
package app.util;

import android.content.res.Resources;

/** Display unit conversion. */
public final class DisplayUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
