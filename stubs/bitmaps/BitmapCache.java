// Stand-in for the image loader's BitmapPool.
package bitmaps;

import android.graphics.Bitmap;

public interface BitmapCache {
    void put(Bitmap bitmap);
}
