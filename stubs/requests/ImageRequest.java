// Stand-in for Glide's BitmapRequestBuilder: decodeMode 1 = bitmap; cacheStrategy 3 = skip the memory cache (reload).
package requests;

import android.content.Context;

import app.imaging.ImageLoader;
import app.imaging.Target;

public class ImageRequest extends BaseImageRequest {
    public int decodeMode;
    public int cacheStrategy;

    public ImageRequest(Context context) { super(context); }

    @Override
    public ImageRequest load(Object model) { super.load(model); return this; }

    @Override
    public ImageRequest request() { return this; }

    @Override
    public void into(Target target) {
        if (cacheStrategy == 3) {
            if (width == 0) resize(target.getWidth(), target.getHeight());
            // Here the key's memory-cache entry is removed before loading, whereas Glide's
            // skipMemoryCache only bypasses the memory cache and leaves the entry in place.
            ImageLoader.instance.cache.remove(key());
        }
        super.into(target);
    }
}
