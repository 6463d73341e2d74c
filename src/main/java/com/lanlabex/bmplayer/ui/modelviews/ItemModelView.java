/*
 * Wraps another ItemViewType and forwards the view type, holder creation and binding to it, so the
 * wrapper and the wrapped item share holders and look the same in a list.
 */
package com.lanlabex.bmplayer.ui.modelviews;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;
import items.ItemViewType;

/** A list row that wraps another item (b) and shows it. */
public class ItemModelView implements ItemViewType {
    public final ItemViewType b;

    public ItemModelView(ItemViewType b) { this.b = b; }

    @Override
    public int getViewType() { return b.getViewType(); }

    @Override
    public void bind(y0_2 holder) { b.bind(holder); }

    @Override
    public y0_2 createViewHolder(RecyclerView parent) { return b.createViewHolder(parent); }
}
