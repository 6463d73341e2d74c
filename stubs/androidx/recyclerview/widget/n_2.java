// Stand-in for androidx DiffUtil.DiffResult: dispatches removals, insertions and changes between the diagonals.
package androidx.recyclerview.widget;

import java.util.List;

public final class n_2 {
    final diff.ResourceCallback callback;
    final List diagonals;

    public n_2(diff.ResourceCallback callback, List diagonals, int[] forward, int[] backward) {
        this.callback = callback;
        this.diagonals = diagonals;
    }

    /** dispatchUpdatesTo: walks the diagonals from the end so earlier positions stay valid. */
    public void a(ListUpdateCallback out) {
        int posX = callback.oldListSize(), posY = callback.newListSize();
        for (int i = diagonals.size() - 1; i >= -1; i--) {
            m_2 d = i >= 0 ? (m_2) diagonals.get(i) : null;
            int endX = d == null ? 0 : d.a + d.c, endY = d == null ? 0 : d.b + d.c;
            if (posX > endX) out.onRemoved(endX, posX - endX);
            if (posY > endY) out.onInserted(endX, posY - endY);
            if (d == null) break;
            for (int j = d.c - 1; j >= 0; j--) if (!callback.areContentsSame(d.a + j, d.b + j)) out.onChanged(d.a + j, 1, null);
            posX = d.a;
            posY = d.b;
        }
    }
}
