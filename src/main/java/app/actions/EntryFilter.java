/*
 * Passes only PlaylistEntry values whose selected flag is set; other values fail, and test never
 * reads kind.
 */
package app.actions;

import app.playlist.PlaylistEntry;

/** Kind 1 keeps the selected picker entry. */
public final class EntryFilter implements streamfunctions.ItemPredicate {
    public final int kind;

    public EntryFilter(int kind) { this.kind = kind; }

    public boolean test(Object value) { return value instanceof PlaylistEntry && ((PlaylistEntry) value).selected; }
}
