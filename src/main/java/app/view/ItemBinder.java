package app.view;

import app.actions.TargetConsumer;
import app.playlist.PlaylistEntry;
import app.ui.ItemAdapter;

/** Keeps at most one entry of the artwork picker selected: a tap selects an entry, or unselects the selected one. */
public final class ItemBinder implements EntryOptions {
    public final ItemAdapter adapter;

    public ItemBinder(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void select(PlaylistEntry entry) {
        TargetConsumer marker = new TargetConsumer(entry.selected ? null : entry);
        for (int i = 0; i < adapter.items.size(); i++) marker.onItem(i, adapter.items.get(i));
        adapter.notifyDataSetChanged();
    }
}
