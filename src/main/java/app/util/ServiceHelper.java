package app.util;

import android.content.Context;
import android.provider.MediaStore;

import app.results.PermissionResults;

/** A screen's link to the music service (its bind token) and its permission callback. */
public class ServiceHelper {
    public final Context context;

    public ServiceHelper(Context context) { this.context = context; }

    /** Once storage access is granted, the media store's observers reload the library. */
    public void onPermissionResult(PermissionResults results) {
        if (results.areAllGranted()) context.getContentResolver().notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
    }
}
