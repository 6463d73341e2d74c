// Stand-in for a RecyclerView component type (marker).
package androidx.recyclerview.widget;

public interface G_2 {
}
