/*
 * Base activity for the music screens. It asks for permissions on creation and handles the
 * permission results. On resume it binds the music service, and it unbinds on destroy or
 * disconnect. State is shared through two statics: the `PermissionManager.instance` singleton (its
 * `activityRef` and its `requests` map keyed by request code) and `ServiceBinder` (its
 * `connections` map and `musicBinder`). `onCreate` points the manager at this activity before
 * requesting. `onResume` binds only while `serviceHelper` is null, and `unbindMusicService` sets
 * it back to null, so binding and unbinding stay paired.
 */
package app.ui.helpers;

import app.util.ServiceHelper;

import app.compat.CompatUtils;
import app.core.RationaleHelper;
import app.permission.PermissionGrant;
import app.permission.PermissionManager;
import app.permission.PermissionRequest;
import app.results.PermissionResults;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.afollestad.aesthetic.AestheticActivity;
import com.google.android.gms.internal.ads.qr;

import app.actions.ForwardingServiceConnection;
import app.actions.ServiceBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

public abstract class BaseMusicActivity extends AestheticActivity implements ServiceConnection {
    public ServiceHelper serviceHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // `READ_MEDIA_AUDIO` exists only from Android 13 (TIRAMISU), so older releases ask for
        // `WRITE_EXTERNAL_STORAGE` instead; `WAKE_LOCK` is requested on every release.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        PermissionManager permissionManager = PermissionManager.instance;
        // A weak reference lets the long-lived singleton point at this activity without keeping it
        // reachable after it is destroyed.
        permissionManager.activityRef = new WeakReference<>(this);
        permissionManager.requestPermissions(
                new ServiceHelper(this), permission, Manifest.permission.WAKE_LOCK);
        // Makes the hardware volume keys change the music stream while this activity is in front,
        // not the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onDestroy() {
        unbindMusicService();
        super.onDestroy();
    }

    // LG devices: the menu key is handled here and opens the options menu on release
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the down event keeps the default handling from acting on it, so only the
        // release in `onKeyUp` opens the menu.
        if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(android.os.Build.BRAND)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(android.os.Build.BRAND)) {
            openOptionsMenu();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Looks up the pending request by its code, stores a `PermissionGrant` for each returned
        // permission, passes the results to the request's callback, then drops the request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager permissionManager = PermissionManager.instance;
        Activity activity = permissionManager.getActivity();
        HashMap requests = permissionManager.requests;
        // `requestCode` is boxed to an `Integer` key. A code with no pending request, including a
        // second result for a code already answered, is only logged.
        if (requests.containsKey(requestCode)) {
            PermissionRequest request = (PermissionRequest) requests.get(requestCode);
            PermissionResults results = request.results;
            // `grantResults` is read in step with `permissions`, so the two arrays must be the
            // same length.
            for (int i = 0; i < permissions.length; i++) {
                int grantResult = grantResults[i];
                HashMap grants = results.grants;
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    grants.put(permissions[i], PermissionGrant.GRANTED);
                } else {
                    String permission = permissions[i];
                    // Denied without a rationale to show means the user chose "don't ask again"
                    if (!CompatUtils.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)
                            || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !RationaleHelper.shouldShow(activity, permission)) {
                        grants.put(permissions[i], PermissionGrant.PERMANENTLY_DENIED);
                    } else {
                        grants.put(permissions[i], PermissionGrant.DENIED);
                    }
                }
            }
            // The callback runs before the request is removed, so it still sees the complete
            // results for this code.
            request.callback.onPermissionResult(request.results);
            requests.remove(Integer.valueOf(requestCode));
        } else {
            Log.w("Permiso", "onRequestPermissionResult() was given an unrecognized request code.");
        }
    }

    @Override
    public final void onResume() {
        // The flag is set or cleared on every resume, so the window follows the current result of
        // `qr.u("pref_screen_on", false)` after returning from elsewhere.
        if (qr.u("pref_screen_on", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onResume();
        // Binding only while the helper is null keeps repeated resumes from opening a second
        // connection.
        if (serviceHelper == null)
            serviceHelper = ServiceBinder.bindMusicService(this, this);
        PermissionManager permissionManager = PermissionManager.instance;
        // Points the manager back at this activity on each resume, so permission results reach
        // whichever activity is in front.
        permissionManager.activityRef = new WeakReference<>(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Announces the connection by broadcast so other parts of the app can react once the
        // service is bound.
        sendBroadcast(new Intent("com.lanlabex.bmplayer.serviceconnected"));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        unbindMusicService();
    }

    /**
     * Called from `onDestroy` and `onServiceDisconnected`. A second call does nothing, because the
     * first one sets `serviceHelper` to null.
     */
    public final void unbindMusicService() {
        if (this.serviceHelper != null) {
            // The helper's context is the key used in ServiceBinder.connections.
            ContextWrapper contextWrapper = (ContextWrapper) this.serviceHelper.context;
            WeakHashMap connections = ServiceBinder.connections;
            ForwardingServiceConnection connection = (ForwardingServiceConnection) connections.remove(contextWrapper);
            if (connection != null) {
                contextWrapper.unbindService(connection);
                if (connections.isEmpty()) {
                    // The shared binder is cleared only when no context keeps a connection, since
                    // other activities may still be bound through it.
                    ServiceBinder.musicBinder = null;
                }
            }
            this.serviceHelper = null;
        }
    }
}
