// Stand-in for Permiso (permission helper): asks the activity for what is not yet granted.
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.util.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class PermissionManager {
    public static final PermissionManager instance = new PermissionManager();

    public WeakReference activityRef;
    public final HashMap<Integer, PermissionRequest> requests = new HashMap<>();
    private int nextCode = 1;

    public Activity getActivity() { return activityRef == null ? null : (Activity) activityRef.get(); }

    /** Granted ones are recorded at once; the rest go to the system dialog, answered in onRequestPermissionsResult. */
    public void requestPermissions(ServiceHelper callback, String... permissions) {
        Activity activity = getActivity();
        PermissionRequest request = new PermissionRequest(callback);
        ArrayList<String> ask = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) request.results.grants.put(p, PermissionGrant.GRANTED);
            else ask.add(p);
        }
        if (ask.isEmpty()) {
            callback.onPermissionResult(request.results);
            return;
        }
        int code = nextCode++;
        requests.put(code, request);
        activity.requestPermissions(ask.toArray(new String[0]), code);
    }
}
