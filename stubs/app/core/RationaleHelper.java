// Stand-in for androidx.core ActivityCompat.shouldShowRequestPermissionRationale.
package app.core;

import android.app.Activity;

public final class RationaleHelper {
    public static boolean shouldShow(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
