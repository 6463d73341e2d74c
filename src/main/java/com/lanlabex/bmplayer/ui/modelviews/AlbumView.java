package com.lanlabex.bmplayer.ui.modelviews;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import functions.ValueConsumer;

/** An album row (search hits, genre albums). A tap goes to onClick. */
public class AlbumView implements items.ItemViewType {
    public final model.Album album;
    /** The row's layout kind as the caller asks it. */
    public final int kind;
    public Object loader;
    public Object presenter;
    public Object helper;
    public char[] queryChars;
    public ValueConsumer onClick;

    public AlbumView(model.Album album) { this(album, 0, null); }

    public AlbumView(model.Album album, int kind, Object loader) {
        this.album = album;
        this.kind = kind;
        this.loader = loader;
    }

    public int getViewType() { return 2; }

    public void bind(y0_2 holder) {
        SongView.ViewHolder h = (SongView.ViewHolder) holder;
        h.title.setText(album.name);
        h.subtitle.setText(album.artistName);
        h.itemView.setOnClickListener(v -> { if (onClick != null) onClick.accept(this); });
    }

    public y0_2 createViewHolder(RecyclerView parent) { return new SongView.ViewHolder(RowViews.twoLine(parent)); }
}
