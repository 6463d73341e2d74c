// Stand-in for the song-row listener.
package listeners;

import android.view.View;

public interface ItemListener {
    void onSongClick(int position, com.lanlabex.bmplayer.ui.modelviews.SongModelView songView);
    boolean onSongLongClick(int position, com.lanlabex.bmplayer.ui.modelviews.SongModelView songView);
    void onSongOverflowClicked(int position, View view, models.Song song);
    void onStartDrag(com.lanlabex.bmplayer.ui.modelviews.SongView.ViewHolder viewHolder);
}
