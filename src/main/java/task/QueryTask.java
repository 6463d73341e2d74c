/*
 * Each subscribe starts a new thread that queries the external audio table with the request's
 * selection and arguments, turns every cursor row into a SongEntry, and posts either the whole
 * list or the runtime exception to the main looper, so the callback gets exactly one of the two.
 */
package task;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import callback.ResultCallback;
import model.SongEntry;
import request.MediaRequest;

import java.util.ArrayList;
import java.util.List;

/** Queries the media store's audio for a request off the main thread and delivers the songs on it. */
public final class QueryTask {
    public final android.content.Context context;
    public final MediaRequest request;

    public QueryTask(android.content.Context context, MediaRequest request) {
        this.context = context;
        this.request = request;
    }

    /** The first result (the one song list). */
    public QueryTask m() { return this; }

    public void subscribe(ResultCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<SongEntry> songs = new ArrayList<>();
            // A null cursor counts as no rows, so the callback gets an empty list;
            // try-with-resources closes the cursor before either post.
            try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                    request.selection(), request.selectionArgs(), null)) {
                while (c != null && c.moveToNext()) songs.add(new SongEntry(c));
            } catch (RuntimeException e) {
                main.post(() -> callback.onError(e));
                return;
            }
            main.post(() -> callback.onSuccess(songs));
        }).start();
    }
}
