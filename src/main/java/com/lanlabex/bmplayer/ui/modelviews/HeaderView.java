/*
 * Shows a plain bold text line as a list header. createViewHolder makes the TextView itself the
 * item view, which is what bind casts back to set the text. The padding values are in pixels.
 */
package com.lanlabex.bmplayer.ui.modelviews;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

/** A header row showing a text. */
public class HeaderView implements items.ItemViewType {
    public final String text;

    public HeaderView(String text) {
        this.text = text;
    }

    public int getViewType() {
        return 5001;
    }

    public void bind(y0_2 holder) {
        ((TextView) holder.itemView).setText(text);
    }

    public y0_2 createViewHolder(RecyclerView parent) {
        TextView v = new TextView(parent.getContext());
        v.setTypeface(Typeface.DEFAULT_BOLD);
        v.setPadding(32, 24, 32, 8);
        return new y0_2(v);
    }
}
