// Stand-in for support MediaMetadataCompat: wraps android.media.MediaMetadata.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaMetadata;

public final class MediaMetadataCompat {
    final MediaMetadata metadata;

    MediaMetadataCompat(MediaMetadata metadata) { this.metadata = metadata; }

    public MediaMetadata getMetadata() { return metadata; }

    public static class Builder {
        final MediaMetadata.Builder builder = new MediaMetadata.Builder();

        public Builder putString(String key, String value) { builder.putString(key, value); return this; }

        public Builder putLong(String key, long value) { builder.putLong(key, value); return this; }

        public Builder putBitmap(String key, Bitmap value) { builder.putBitmap(key, value); return this; }

        public MediaMetadataCompat build() { return new MediaMetadataCompat(builder.build()); }
    }
}
