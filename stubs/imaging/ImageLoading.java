// Stand-in for Glide's entry point under another name: requests on the one image loader (app.imaging.ImageLoader).
package imaging;

import android.content.Context;

public final class ImageLoading {
    public static final ImageLoading provider = new ImageLoading();

    public requests.ImageRequest forContext(Context context) { return new requests.ImageRequest(context); }
}
