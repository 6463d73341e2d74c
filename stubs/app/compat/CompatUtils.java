// Stand-in for androidx.core BuildCompat.
package app.compat;

import android.os.Build;

public final class CompatUtils {
    /**
     * No preview-codename check, unlike BuildCompat.
     */
    public static boolean isAtLeastT() { return Build.VERSION.SDK_INT >= 33; }

    public static boolean hasLocaleManager() { return Build.VERSION.SDK_INT >= 33; }
}
