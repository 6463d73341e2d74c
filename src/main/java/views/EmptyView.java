/*
 * Supplies a list row of view type 5002: createViewHolder builds a padded TextView, and bind sets
 * its text from the string resource id given at construction, so bind expects a holder made by
 * createViewHolder.
 */
package views;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

/** The row of an empty list: shows a message. */
public class EmptyView implements items.ItemViewType {
    public final int messageId;

    public EmptyView(int messageId) {
        this.messageId = messageId;
    }

    public int getViewType() {
        return 5002;
    }

    public void bind(y0_2 holder) {
        ((TextView) holder.itemView).setText(messageId);
    }

    public y0_2 createViewHolder(RecyclerView parent) {
        TextView v = new TextView(parent.getContext());
        v.setPadding(32, 48, 32, 48);
        return new y0_2(v);
    }
}
