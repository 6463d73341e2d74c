/*
 * A picker header row: a padded TextView that shows the artwork title string, with view type 5006.
 */
package app.playlist;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import com.lanlabex.bmplayer.R;

/** The picker's header row (kind 0: "Choose artwork"). */
public class SectionHeader implements items.ItemViewType {
    public final int kind;

    public SectionHeader(int kind) {
        this.kind = kind;
    }

    public int getViewType() {
        return 5006;
    }

    /**
     * kind is not read here, so every header shows the same title.
     */
    public void bind(y0_2 holder) {
        ((TextView) holder.itemView).setText(R.string.artwork_title);
    }

    public y0_2 createViewHolder(RecyclerView parent) {
        TextView v = new TextView(parent.getContext());
        v.setPadding(16, 16, 16, 16);
        return new y0_2(v);
    }
}
