/*
 * Passes each insert, remove, move and change of a list diff to the adapter. Each callback
 * forwards its positions, counts and payload unchanged to one method of adapter.a.
 */
package app.util;

import androidx.recyclerview.widget.ListUpdateCallback;

import app.ui.ItemAdapter;

/** Forwards a diff's updates to the adapter's observers. */
public final class AdapterUpdateCallback implements ListUpdateCallback {
    public final ItemAdapter adapter;

    public AdapterUpdateCallback(ItemAdapter adapter) { this.adapter = adapter; }

    public void onInserted(int position, int count) { adapter.a.e(position, count); }

    public void onRemoved(int position, int count) { adapter.a.f(position, count); }

    public void onMoved(int fromPosition, int toPosition) { adapter.a.c(fromPosition, toPosition); }

    public void onChanged(int position, int count, Object payload) { adapter.a.d(position, count, payload); }
}
