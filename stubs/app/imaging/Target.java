// Stand-in for the image loader's Target (Glide 3): receives the bitmap or the failure on the main looper.
package app.imaging;

import android.graphics.Bitmap;

public interface Target {
    void onResourceReady(Bitmap bitmap);

    void onLoadFailed(Exception e);

    /** The size to decode for (0 = the request's own size). */
    default int getWidth() {
        return 0;
    }

    default int getHeight() {
        return 0;
    }
}
