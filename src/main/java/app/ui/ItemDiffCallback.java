/*
 * Compares an old and a new list position by position for a diff: positions index oldItems and
 * newItems, a null list counts as size 0, and every change carries the same boxed payload 0.
 */
package app.ui;

import items.ItemPayloadChecker;

import java.util.List;

public final class ItemDiffCallback extends diff.ResourceCallback {
    public List newItems;
    public List oldItems;

    // Items that can compare themselves decide; others fall back to equality.
    @Override  // diff.ResourceCallback
    public final boolean areContentsSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldItems.get(oldItemPosition);
        Object newItem = this.newItems.get(newItemPosition);
        return oldItem instanceof ItemPayloadChecker ? ((ItemPayloadChecker)oldItem).contentsEqual(newItem) : this.areItemsSame(oldItemPosition, newItemPosition);
    }

    @Override  // diff.ResourceCallback
    public final boolean areItemsSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldItems.get(oldItemPosition);
        Object newItem = this.newItems.get(newItemPosition);
        // A null on either side never counts as the same item, even null against null.
        return oldItem != null && newItem != null && oldItem.equals(newItem);
    }

    public final int newListSize() {
        List newItems = this.newItems;
        return newItems != null ? newItems.size() : 0;
    }

    public final int oldListSize() {
        List oldItems = this.oldItems;
        return oldItems != null ? oldItems.size() : 0;
    }

    @Override  // diff.ResourceCallback
    public final Object payload() {
        return 0;
    }
}
