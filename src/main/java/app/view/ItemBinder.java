package app.view;

import app.playlist.PlaylistEntry;
import app.ui.ItemAdapter;

/** Keeps one entry of the artwork picker selected. */
public final class ItemBinder implements EntryOptions {
    public final ItemAdapter adapter;

    public ItemBinder(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void select(PlaylistEntry entry) {
        for (Object o : adapter.items) if (o instanceof PlaylistEntry) ((PlaylistEntry) o).selected = o == entry;
        adapter.notifyDataSetChanged();
    }

    public PlaylistEntry selected() {
        for (Object o : adapter.items) if (o instanceof PlaylistEntry && ((PlaylistEntry) o).selected) return (PlaylistEntry) o;
        return null;
    }
}
