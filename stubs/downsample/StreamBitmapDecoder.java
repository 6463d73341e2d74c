// Stand-in for Glide 3 StreamBitmapDecoder: decodes a stream, downsampled to fit the size.
package downsample;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamBitmapDecoder implements decode.Decoder {
    public final pool.BitmapPool bitmapPool;
    public final decode.DecodeFormat format;

    public StreamBitmapDecoder(pool.BitmapPool bitmapPool, decode.DecodeFormat format) {
        this.bitmapPool = bitmapPool;
        this.format = format;
    }

    @Override
    public engine.Resource decode(int width, int height, Object source) throws IOException {
        // Decodes without EXIF rotation or bitmap-pool reuse, both of which Glide's Downsampler
        // applies.
        InputStream is = (InputStream) source;
        if (!is.markSupported()) is = new BufferedInputStream(is);
        is.mark(5 * 1024 * 1024);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, opts);
        is.reset();
        int sample = 1;
        while (width > 0 && height > 0 && opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) sample *= 2;
        BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
        decodeOpts.inSampleSize = sample;
        decodeOpts.inPreferredConfig = format.config;
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, decodeOpts);
        return bitmap == null ? null : new bitmaps.SizedBitmapResource(bitmap, new bitmaps.ImageSize(opts.outWidth, opts.outHeight), bitmapPool);
    }

    @Override
    public String getId() { return "StreamBitmapDecoder.com.bumptech.glide.load.resource.bitmap"; }
}
