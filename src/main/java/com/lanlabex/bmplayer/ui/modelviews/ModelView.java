/*
 * Shows a song as a single text line built from a bare TextView, reading "title - artist". bind
 * makes the line bold when highlighted is set. The source, loader and selectable fields are not
 * read in this file.
 */
package com.lanlabex.bmplayer.ui.modelviews;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;
import items.ItemViewType;
import loading.QueueLoader;
import model.SongEntry;
import sources.QueueSource;

/** A song row of a list: title and artist, in bold when highlighted. */
public class ModelView implements ItemViewType {
    public final SongEntry song;
    public final QueueSource source;
    public QueueLoader loader;
    public boolean highlighted;
    public boolean selectable;

    public ModelView(SongEntry song, QueueSource source) {
        this.song = song;
        this.source = source;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public y0_2 createViewHolder(RecyclerView parent) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 16, 32, 16);
        return new y0_2(row);
    }

    @Override
    public void bind(y0_2 holder) {
        TextView row = (TextView) holder.itemView;
        row.setText(song.title + " - " + song.artistName);
        // The style is set in both cases, so a recycled row that was bold goes back to normal.
        row.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
    }
}
