// Stand-in for the image loader (Glide 3 style): loads a model's stream on worker threads in priority
// order, decodes it sized, keeps bitmaps in a memory cache and delivers them on the main looper.
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import app.requests.ImageRequest;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {
    /** The one loader; imageloader.ImageLoader.get(ctx) hands out the same object. */
    public static ImageLoader instance = new imageloader.ImageLoader();

    public final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    public final ExecutorService executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(11, (a, b) -> ((ImageRequest) a).priority - ((ImageRequest) b).priority));
    public final Handler main = new Handler(Looper.getMainLooper());
    /** The latest request of each view; an older one finishing late does not overwrite it. */
    public final Map<ImageView, ImageRequest> viewRequests = new WeakHashMap<>();

    public ImageRequest with(Context context) {
        return new ImageRequest(context);
    }
}
