package app.steps;

import android.content.Context;
import model.SongEntry;

/** Kind 2: turns the ringtone task's result into the message shown for the song. */
public final class SongStep {
    public final Context context;
    public final int kind;
    public final SongEntry song;

    public SongStep(Context context, int kind, SongEntry song) {
        this.context = context;
        this.kind = kind;
        this.song = song;
    }

    public Object apply(Object result) {
        return Boolean.TRUE.equals(result)
                ? context.getString(com.lanlabex.bmplayer.R.string.ringtone_set, song.title)
                : context.getString(com.lanlabex.bmplayer.R.string.ringtone_failed);
    }
}
