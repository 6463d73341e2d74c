package callbacks;

import android.util.Log;

import helpers.PermissionTarget;

/** Kind 4: the audio permission for a pending load; granted runs the target, denied is logged. */
public final class PermissionCallback {
    public final int kind;
    public final PermissionTarget target;

    public PermissionCallback(int kind, PermissionTarget target) {
        this.kind = kind;
        this.target = target;
    }

    public void onGranted() {
        target.onPermissionGranted();
    }

    public void onDenied() {
        Log.w("PermissionCallback", "Audio permission denied");
    }
}
