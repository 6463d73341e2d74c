// Stand-in for Glide 3 BitmapPool: keeps released bitmaps for reuse by size and config.
package pool;

import android.graphics.Bitmap;
import java.util.ArrayList;

public class BitmapPool {
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public synchronized void put(Bitmap bitmap) {
        // Capped at 20 bitmaps, whereas Glide's LruBitmapPool caps by total byte size.
        if (bitmap.isMutable() && !bitmap.isRecycled() && bitmaps.size() < 20) bitmaps.add(bitmap);
        else bitmap.recycle();
    }

    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap b = bitmaps.get(i);
            if (b.getWidth() == width && b.getHeight() == height && b.getConfig() == config) {
                bitmaps.remove(i);
                b.eraseColor(0);
                return b;
            }
        }
        return null;
    }
}
