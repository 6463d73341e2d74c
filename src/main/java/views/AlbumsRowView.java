/*
 * Supplies a list row of view type 5003 whose view is itself a horizontal RecyclerView. Every
 * holder it binds gets the same DetailAdapter instance, so all rows made from one AlbumsRowView
 * show one shared set of items.
 */
package views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import com.lanlabex.bmplayer.ui.detail.BaseDetailFragment;

/** A row holding a horizontal list of album tiles (its own adapter). */
public class AlbumsRowView implements items.ItemViewType {
    public final BaseDetailFragment.DetailAdapter adapter = new BaseDetailFragment.DetailAdapter();

    public int getViewType() {
        return 5003;
    }

    public void bind(y0_2 holder) {
        ((RecyclerView) holder.itemView).setAdapter(adapter);
    }

    public y0_2 createViewHolder(RecyclerView parent) {
        RecyclerView row = new RecyclerView(parent.getContext());
        row.setLayoutManager(new LinearLayoutManager(0));
        return new y0_2(row);
    }
}
