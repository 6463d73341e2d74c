// Stand-in for a Glide SimpleTarget: puts the loaded album art into the media session's metadata.
package artwork;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.support.v4.media.MediaMetadataCompat;

import app.imaging.Target;
import com.lanlabex.bmplayer.playback.MusicService;

public final class MetadataArtTarget implements Target {
    public final MusicService service;
    public final MediaMetadataCompat.Builder builder;

    public MetadataArtTarget(MusicService service, MediaMetadataCompat.Builder builder) {
        this.service = service;
        this.builder = builder;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        builder.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, bitmap);
        service.mediaSession.setMetadata(builder.build());
    }

    /** Without art the metadata set before the load stays as it is. */
    @Override
    public void onLoadFailed(Exception e) {
        android.util.Log.w("MetadataArtTarget", "no album art", e);
    }
}
