/*
 * Serves two unrelated roles over one stored target. As an IndexedCallback it marks the
 * PlaylistEntry identical to the target as selected and every other entry as not. As a Receiver it
 * sets the enabled flag of a target ArtworkLoader. The target's type must match the method used,
 * or the cast throws.
 */
package app.actions;

import app.adapters.IndexedCallback;
import app.artwork.ArtworkLoader;
import app.playlist.PlaylistEntry;
import app.functions.Receiver;

import java.util.Objects;

public final class TargetConsumer implements IndexedCallback, Receiver {
    public final Object target;

    public TargetConsumer(Object target) {
        this.target = target;
    }

    @Override
    public final void onItem(int index, Object obj) {
        PlaylistEntry target = (PlaylistEntry) this.target;
        PlaylistEntry entry = (PlaylistEntry) obj;
        // Reference equality, so only the exact target instance is selected; the index is not
        // used.
        entry.selected = entry == target;
    }

    @Override
    public final void accept(Object obj) {
        ArtworkLoader target = (ArtworkLoader) this.target;
        Boolean enabled = (Boolean) obj;
        Objects.requireNonNull(target);
        target.enabled = enabled;
    }
}
