// Stand-in for androidx DiffUtil.Callback (names as app.ui.ItemDiffCallback declares them).
package diff;

public abstract class ResourceCallback {
    public abstract int oldListSize();
    public abstract int newListSize();
    public abstract boolean areItemsSame(int oldPosition, int newPosition);
    public abstract boolean areContentsSame(int oldPosition, int newPosition);
    public abstract Object payload();
}
