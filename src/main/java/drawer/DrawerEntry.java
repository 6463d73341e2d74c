/*
 * Binds one drawer row into its holder: a click listener, the title text, an optional count line
 * and the activated state.
 */
package drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import com.lanlabex.bmplayer.R;

import items.DrawerListItem;

/** A drawer action row. Type 3 rows show a count (value) and an active flag. */
public class DrawerEntry implements DrawerListItem {
    public final int type;
    public final int titleRes;
    public final Runnable action;
    public long value;
    public boolean active;
    public View.OnClickListener onClick;

    public DrawerEntry(int type, int titleRes, Runnable action) {
        this.type = type;
        this.titleRes = titleRes;
        this.action = action;
    }

    /**
     * Every DrawerEntry reports view type 1, whatever its type field holds.
     */
    public int getViewType() { return 1; }

    /**
     * The second line is blank unless the row is active and value is above zero; for example, an
     * active row with value 0 shows nothing.
     */
    public void bind(y0_2 holder) {
        holder.itemView.setOnClickListener(onClick);
        ((TextView) holder.itemView.findViewById(R.id.line_one)).setText(titleRes);
        ((TextView) holder.itemView.findViewById(R.id.line_two)).setText(active && value > 0 ? String.valueOf(value) : "");
        holder.itemView.setActivated(active);
    }

    public y0_2 createViewHolder(RecyclerView parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new y0_2(LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false));
    }
}
