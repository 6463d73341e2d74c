// Stand-in for androidx RecyclerView.ViewHolder.
package androidx.recyclerview.widget;

import android.view.View;

public class y0_2 {
    public final View itemView;
    public int position = -1;

    public y0_2(View itemView) { this.itemView = itemView; }

    /**
     * Returns the stored field as is, unlike RecyclerView, which works it out with pending adapter
     * updates.
     */
    public final int getAdapterPosition() { return position; }
}
