// Stand-in for androidx RecyclerView: a LinearLayout that shows one view holder per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public abstract static class LayoutManager { public int orientation = 1; }
    public abstract static class ItemDecoration { public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent); }
    public interface RecyclerListener { void onViewRecycled(y0_2 holder); }

    public W_2 adapter;
    public LayoutManager layoutManager;
    public boolean hasFixedSize;
    public int viewCacheSize;
    public RecyclerListener recyclerListener;
    public final List<ItemDecoration> decorations = new ArrayList<>();
    public final List<y0_2> holders = new ArrayList<>();

    public RecyclerView(Context context) { this(context, null); }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(W_2 adapter) {
        if (this.adapter != null) this.adapter.a.views.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.a.views.add(this);
        rebind();
    }

    public W_2 getAdapter() { return adapter; }

    public void setLayoutManager(LayoutManager lm) {
        layoutManager = lm;
        setOrientation(lm.orientation == 0 ? HORIZONTAL : VERTICAL);
        rebind();
    }

    public void addItemDecoration(ItemDecoration d) { decorations.add(d); rebind(); }
    /**
     * These two values are only stored and nothing reads them, unlike RecyclerView, which uses
     * them in layout and view caching.
     */
    public void setHasFixedSize(boolean fixed) { hasFixedSize = fixed; }
    public void setItemViewCacheSize(int size) { viewCacheSize = size; }
    public void setRecyclerListener(RecyclerListener l) { recyclerListener = l; }

    public void scrollToPosition(int position) {
        View child = getChildAt(position);
        if (child != null) child.requestRectangleOnScreen(new Rect(0, 0, child.getWidth(), child.getHeight()));
    }

    /** Drops the old holders and binds one new holder per adapter item. */
    public void rebind() {
        for (y0_2 h : holders) if (recyclerListener != null) recyclerListener.onViewRecycled(h);
        holders.clear();
        removeAllViews();
        if (adapter == null) return;
        // Every item gets a new view at once, with no recycling and no limit to the visible area,
        // while RecyclerView binds only the views it lays out and reuses held ones.
        for (int i = 0, n = adapter.a(); i < n; i++) {
            y0_2 holder = adapter.j(this, adapter.c(i));
            holder.position = i;
            adapter.h(holder, i);
            Rect r = new Rect();
            for (ItemDecoration d : decorations) d.getItemOffsets(r, holder.itemView, this);
            LinearLayout.LayoutParams lp = getOrientation() == HORIZONTAL
                    ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(r.left, r.top, r.right, r.bottom);
            addView(holder.itemView, lp);
            holders.add(holder);
        }
    }
}
