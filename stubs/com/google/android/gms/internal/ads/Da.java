// Stand-in for Glide's lazy disk-cache provider (a() = getDiskCache()) over the app's image loader cache.
package com.google.android.gms.internal.ads;

import app.imaging.ImageLoader;

public final class Da {
    public static final class DiskCache {
        final ImageLoader loader;
        DiskCache(ImageLoader loader) { this.loader = loader; }
        public void clear() { loader.cache.evictAll(); }
    }

    public final ImageLoader loader;

    public Da(ImageLoader loader) { this.loader = loader; }

    public DiskCache a() { return new DiskCache(loader); }
}
