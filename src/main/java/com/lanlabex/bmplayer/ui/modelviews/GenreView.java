/*
 * Binds a genre into the shared two-line song row. The title shows the genre name and the subtitle
 * is cleared. A tap hands this GenreView to onClick, and a long press goes to onLongClick through
 * RowViews.select.
 */
package com.lanlabex.bmplayer.ui.modelviews;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import functions.ValueConsumer;

/** A genre row (library). A tap goes to onClick. */
public class GenreView implements items.ItemViewType {
    public final model.Genre genre;
    public ValueConsumer onClick;
    /** A long press opens the row's menu (library). */
    public ValueConsumer onLongClick;

    public GenreView(model.Genre genre) { this.genre = genre; }

    /**
     * RecyclerView reuses holders only among items of the same view type, so this type keeps genre
     * rows apart from other row kinds.
     */
    public int getViewType() { return 4; }

    public void bind(y0_2 holder) {
        SongView.ViewHolder h = (SongView.ViewHolder) holder;
        h.title.setText(genre.name);
        h.subtitle.setText(null);
        h.itemView.setOnClickListener(v -> { if (onClick != null) onClick.accept(this); });
        // Passing false resets any selected look that a recycled row still carried.
        RowViews.select(h.itemView, false, onLongClick);
    }

    public y0_2 createViewHolder(RecyclerView parent) { return new SongView.ViewHolder(RowViews.twoLine(parent)); }
}
