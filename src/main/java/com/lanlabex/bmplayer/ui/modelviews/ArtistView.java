package com.lanlabex.bmplayer.ui.modelviews;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import functions.ValueConsumer;

/** An artist row (search hits). A tap goes to onClick. */
public class ArtistView implements items.ItemViewType {
    public final model.Artist artist;
    /** The row's layout kind as the caller asks it. */
    public final int kind;
    public Object loader;
    public Object presenter;
    public Object helper;
    public char[] queryChars;
    public ValueConsumer onClick;
    /** A long press selects the row (library); selected rows show it. */
    public ValueConsumer onLongClick;
    public boolean selected;

    public ArtistView(model.Artist artist) { this(artist, 0, null); }

    public ArtistView(model.Artist artist, int kind, Object loader) {
        this.artist = artist;
        this.kind = kind;
        this.loader = loader;
    }

    public int getViewType() { return 3; }

    public void bind(y0_2 holder) {
        SongView.ViewHolder h = (SongView.ViewHolder) holder;
        h.title.setText(artist.name);
        h.subtitle.setText(null);
        h.itemView.setOnClickListener(v -> { if (onClick != null) onClick.accept(this); });
        RowViews.select(h.itemView, selected, onLongClick);
    }

    public y0_2 createViewHolder(RecyclerView parent) { return new SongView.ViewHolder(RowViews.twoLine(parent)); }
}
