// Stand-in for a RecyclerView.RecyclerListener that clears a recycled row's image.
package app.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

public class RecycleListener implements RecyclerView.RecyclerListener {
    public void onViewRecycled(y0_2 holder) {
        clear(holder.itemView);
    }

    static void clear(View v) {
        if (v instanceof ImageView) ((ImageView) v).setImageDrawable(null);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clear(((ViewGroup) v).getChildAt(i));
    }
}
