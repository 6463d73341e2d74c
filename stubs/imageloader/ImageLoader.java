// Stand-in for the Glide 3 singleton; one object with app.imaging.ImageLoader.
package imageloader;

import android.content.Context;

public class ImageLoader extends app.imaging.ImageLoader {
    public final pool.BitmapPool bitmapPool = new pool.BitmapPool();

    public ImageLoader() {
    }

    public static ImageLoader get(Context context) {
        return (ImageLoader) app.imaging.ImageLoader.instance;
    }
}
