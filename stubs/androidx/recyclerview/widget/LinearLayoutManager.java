// Stand-in for androidx LinearLayoutManager: its orientation (0 horizontal, 1 vertical).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
