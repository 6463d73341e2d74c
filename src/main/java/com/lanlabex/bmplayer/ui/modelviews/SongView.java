/*
 * Shows a song as a two-line row (title, artist) plus an overflow view; createViewHolder builds it
 * and ViewHolder reads the children back by index. bind sends taps to onClick, or to
 * multiModeHelper when there is no onClick. It marks the row selected when the selected flag is
 * set or the search selection holds its position.
 */
package com.lanlabex.bmplayer.ui.modelviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import app.consent.MultiModeHelper;
import functions.ValueConsumer;
import model.SongEntry;

/** A song row: title and artist. A tap goes to onClick, else to the multi-select helper. */
public class SongView extends SongModelView implements items.ItemViewType {
    public static class ViewHolder extends y0_2 {
        public final TextView title;
        public final TextView subtitle;
        /** The overflow button (song rows only), or null. */
        public final View overflow;

        public ViewHolder(View itemView) {
            super(itemView);
            LinearLayout row = (LinearLayout) itemView;
            title = (TextView) row.getChildAt(0);
            subtitle = (TextView) row.getChildAt(1);
            // Rows with only two children, such as the genre rows built by RowViews.twoLine, get a
            // null overflow.
            overflow = row.getChildCount() > 2 ? row.getChildAt(2) : null;
        }
    }

    public Object loader;
    public Object helper;
    public MultiModeHelper multiModeHelper;
    public char[] highlightChars;
    public ValueConsumer onClick;
    /** A long press selects the row (library); selected rows show it. */
    public ValueConsumer onLongClick;
    public boolean selected;

    public SongView(SongEntry song) { this.song = song; }

    public SongView(SongEntry song, Object loader) {
        this(song);
        this.loader = loader;
    }

    public int getViewType() { return 1; }

    public void bind(y0_2 holder) {
        ViewHolder h = (ViewHolder) holder;
        h.title.setText(song.title);
        h.subtitle.setText(song.getArtist());
        // The adapter position is read when the tap happens, not at bind time, so it is still
        // right after rows move.
        h.itemView.setOnClickListener(v -> {
            if (onClick != null) onClick.accept(this);
            else if (multiModeHelper != null) multiModeHelper.onSongClick(holder.getAdapterPosition(), this);
        });
        h.itemView.setOnLongClickListener(v -> multiModeHelper != null && multiModeHelper.onSongLongClick(holder.getAdapterPosition(), this));
        // A search hit is selected while the search's selection holds its position.
        boolean inSearch = multiModeHelper != null && ((com.lanlabex.bmplayer.search.SearchPresenter) multiModeHelper.extra).selectionHelper.selected.containsKey(holder.getAdapterPosition());
        // This runs after the long-press listener above, and a view holds only one such listener,
        // so a non-null onLongClick replaces the helper's long-press handling.
        RowViews.select(h.itemView, selected || inSearch, onLongClick);
        h.overflow.setVisibility(multiModeHelper != null ? View.VISIBLE : View.GONE);
        h.overflow.setOnClickListener(v -> multiModeHelper.onSongOverflowClicked(holder.getAdapterPosition(), v, song));
    }

    public y0_2 createViewHolder(RecyclerView parent) {
        LinearLayout row = RowViews.twoLine(parent);
        TextView overflow = new TextView(parent.getContext());
        overflow.setText("\u22ee");
        // The third child, which ViewHolder picks up as overflow.
        row.addView(overflow);
        return new ViewHolder(row);
    }
}
