// Stand-in for a Glide SimpleTarget: a song's cover was reloaded, so every cached size of it is dropped and views reload it.
package covers;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import app.imaging.ImageLoader;
import app.imaging.Target;
import model.SongEntry;

public final class CoverTarget implements Target {
    public final Context context;
    public final SongEntry song;

    public CoverTarget(Context context, SongEntry song) {
        this.context = context;
        this.song = song;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        String prefix = new app.requests.ImageRequest(context).load(song).key();
        prefix = prefix.substring(0, prefix.lastIndexOf('@') + 1);
        for (String key : ImageLoader.instance.cache.snapshot().keySet()) if (key.startsWith(prefix)) ImageLoader.instance.cache.remove(key);
        context.getContentResolver().notifyChange(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null);
    }

    @Override
    public void onLoadFailed(Exception e) {
        android.util.Log.w("CoverTarget", "cover reload failed", e);
    }
}
