// Stand-in for Glide 3 BitmapResource that also keeps the original image size.
package bitmaps;

import android.graphics.Bitmap;

public final class SizedBitmapResource implements engine.Resource {
    public final Bitmap bitmap;
    public final ImageSize originalSize;
    public final pool.BitmapPool pool;

    public SizedBitmapResource(Bitmap bitmap, ImageSize originalSize, pool.BitmapPool pool) {
        this.bitmap = bitmap;
        this.originalSize = originalSize;
        this.pool = pool;
    }

    @Override
    public Object get() { return bitmap; }

    /**
     * Unlike Glide, this never recycles a bitmap that the pool refuses.
     */
    @Override
    public void recycle() { pool.put(bitmap); }
}
