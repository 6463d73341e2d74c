// Stand-in for appcompat's locale-manager check.
package compat;

import android.os.Build;

public final class CompatUtils {
    public static boolean hasLocaleManager() { return Build.VERSION.SDK_INT >= 33; }
}
