/*
 * Shows a section title as a bold text row; the adapter builds the row with createViewHolder and
 * fills it with bind.
 */
package adapters;

import android.graphics.Typeface;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;
import items.ItemViewType;
import model.SectionTitle;

/** A section header row in a list: shows the section's title. */
public final class HeaderItem implements ItemViewType {
    public final SectionTitle title;

    public HeaderItem(SectionTitle title) { this.title = title; }

    @Override
    public int getViewType() { return 7001; }

    @Override
    public void bind(y0_2 holder) { ((TextView) holder.itemView).setText(title.title); }

    @Override
    public y0_2 createViewHolder(RecyclerView parent) {
        TextView v = new TextView(parent.getContext());
        v.setTypeface(Typeface.DEFAULT_BOLD);
        // Padding is in pixels: 32 left and right, 24 top, 8 bottom.
        v.setPadding(32, 24, 32, 8);
        return new y0_2(v);
    }
}
