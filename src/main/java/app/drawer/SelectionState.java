/*
 * A drawer group row: createViewHolder inflates drawer_item, and bind copies the title, click
 * listener and selected flag onto it, so changes to these fields show on the next bind.
 */
package app.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import com.lanlabex.bmplayer.R;

import items.DrawerListItem;

/** A drawer group row (library, folders); the current group is selected. */
public class SelectionState implements DrawerListItem {
    public final int groupId;
    public final int titleRes;
    public boolean selected;
    public View.OnClickListener onClick;

    public SelectionState(int groupId, int titleRes) {
        this.groupId = groupId;
        this.titleRes = titleRes;
    }

    public int getViewType() { return 0; }

    public void bind(y0_2 holder) {
        // Set on every bind, because recycled views would otherwise keep the listener of another
        // row.
        holder.itemView.setOnClickListener(onClick);
        ((TextView) holder.itemView.findViewById(R.id.line_one)).setText(titleRes);
        // Written on every bind, including false, so that a recycled view never keeps another
        // row's highlight.
        holder.itemView.setSelected(selected);
    }

    public y0_2 createViewHolder(RecyclerView parent) {
        return new y0_2(LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false));
    }
}
