// Stand-in for a RecyclerView item decoration: spacing around each item.
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
    }
}
