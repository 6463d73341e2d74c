// Stand-in for Glide's DrawableTypeRequest: a request of the one image loader.
package requests;

import android.content.Context;

public class BaseImageRequest extends app.requests.ImageRequest {
    public BaseImageRequest(Context context) { super(context); }

    @Override
    public BaseImageRequest load(Object model) { super.load(model); return this; }

    /** asBitmap(): the same request. */
    public BaseImageRequest request() { return this; }
}
