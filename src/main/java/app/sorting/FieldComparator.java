/*
 * Compares two SongEntry objects on one field chosen by kind, using CompareUtils for the
 * comparison.
 */
package app.sorting;

import app.actions.CompareUtils;
import model.SongEntry;

import java.util.Comparator;

/** Song order within an album: 29 by disc, 28 by track, 27 by title. */
public final class FieldComparator implements Comparator {
    public final int kind;

    public FieldComparator(int kind) {
        this.kind = kind;
    }

    public int compare(Object o1, Object o2) {
        SongEntry a = (SongEntry) o1, b = (SongEntry) o2;
        // Any kind other than 29 or 28, not only 27, falls through to the title comparison.
        switch (kind) {
            case 29:
                return CompareUtils.compareNumbers(a.disc, b.disc);
            case 28:
                return CompareUtils.compareNumbers(a.track, b.track);
            default:
                return CompareUtils.compareText(a.title, b.title);
        }
    }
}
