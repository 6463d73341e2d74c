/*
 * A list row that shows a single message string in place of entries; it reports view type 5002 and
 * builds a padded TextView as its holder's view.
 */
package app.models;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

/** The single row shown in place of an empty list: a message. */
public final class EmptyItem implements items.ItemViewType {
    public final int messageId;

    public EmptyItem(int messageId) { this.messageId = messageId; }

    public int getViewType() { return 5002; }

    /**
     * The cast holds only for holders made by createViewHolder below, whose view is a TextView.
     */
    public void bind(y0_2 holder) { ((TextView) holder.itemView).setText(messageId); }

    public y0_2 createViewHolder(RecyclerView parent) {
        TextView v = new TextView(parent.getContext());
        v.setPadding(32, 32, 32, 32);
        return new y0_2(v);
    }
}
