// Stand-in for a runtime-permission helper: grants when the app already holds every permission, else reports denial.
package permissions;

import android.content.pm.PackageManager;

import callbacks.PermissionCallback;
import com.lanlabex.bmplayer.BMPApplication;

public final class PermissionRequester {
    public static final PermissionRequester INSTANCE = new PermissionRequester();

    public void request(PermissionCallback callback, String[] permissions) {
        for (String permission : permissions) {
            if (BMPApplication.getInstance().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }
}
