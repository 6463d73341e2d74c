// Stand-in for a bundled lambda class merged by kind: 4 a song-path lookup, 6 a play message to a listener,
// 8 a query's on-dispose action, 11 a tab-order writer, 14 the now-playing consumer, 26 the widgets' last
// artwork fallback, 27 the artwork picker's per-entry check.
package android.support.design.widget;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.RemoteViews;

import app.dispatch.ActionDispatcher;
import app.playlist.PlaylistEntry;
import app.ui.ItemAdapter;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.fragments.LibraryTab;
import com.lanlabex.bmplayer.ui.views.PlaybackView;
import model.SongEntry;
import streams.IndexedValue;

import java.util.List;

public final class a_2 implements request.MediaRequest, functions.ValueConsumer, Runnable, app.tasks.Task {
    public final int kind;
    public final Object extra;

    public a_2(int kind, Object extra) {
        this.kind = kind;
        this.extra = extra;
    }

    /** Kind 4: the song whose file is this path. */
    public String selection() { return "_data=?"; }

    public String[] selectionArgs() { return new String[]{(String) extra}; }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 6: ((functions.ValueConsumer) extra).accept(value); break;
            case 11: {
                IndexedValue tab = (IndexedValue) value;
                ((LibraryTab) tab.value).save((android.content.SharedPreferences.Editor) extra, tab.index);
                break;
            }
            case 14: ((PlaybackView) extra).setNowPlaying((SongEntry) value); break;
            default: checkArtwork((PlaylistEntry) value);
        }
    }

    /** Kind 27: an entry whose source has no artwork is dropped from the picker. */
    void checkArtwork(PlaylistEntry entry) {
        ActionDispatcher picker = (ActionDispatcher) extra;
        app.imaging.ImageLoader.instance.with(com.lanlabex.bmplayer.BMPApplication.getAppContext())
                .load(new fetchers.ArtworkSourceFetcher(entry.source, entry.type)).build()
                .into(new app.imaging.Target() {
                    public void onResourceReady(Bitmap bitmap) {}

                    public void onLoadFailed(Exception e) {
                        ((List) picker.owner).remove(entry);
                        ((ItemAdapter) picker.extra).notifyDataSetChanged();
                    }
                });
    }

    /** Kind 8: the media query was disposed. */
    @Override
    public void run() { Log.d("MediaQuery", "query disposed: " + ((query.QueryParams) extra).uri); }

    /** Kind 26: the smallest artwork still failed, so the widget shows the placeholder. */
    @Override
    public void execute() { ((RemoteViews) extra).setImageViewResource(R.id.widget_album_art, R.drawable.placeholder_dark); }
}
