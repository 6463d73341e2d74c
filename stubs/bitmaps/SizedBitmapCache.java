// Stand-in for the image loader's LruBitmapPool: hands back a pooled bitmap of the asked size and config.
package bitmaps;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class SizedBitmapCache implements BitmapCache {
    public final List<Bitmap> pool = new ArrayList<>();

    @Override
    public synchronized void put(Bitmap bitmap) {
        if (bitmap.isMutable() && !bitmap.isRecycled()) pool.add(bitmap);
    }

    /** getDirty: a pooled bitmap with these dimensions and config, or null. */
    public synchronized Bitmap obtain(int width, int height, Bitmap.Config config) {
        for (int i = 0; i < pool.size(); i++) {
            Bitmap b = pool.get(i);
            if (b.getWidth() == width && b.getHeight() == height && b.getConfig() == config) {
                pool.remove(i);
                b.eraseColor(0);
                return b;
            }
        }
        return null;
    }
}
