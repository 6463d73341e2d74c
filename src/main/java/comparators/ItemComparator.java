/*
 * Orders search results. For kinds 3, 6 and 9, both items must be SearchMatch and are ranked by
 * descending score; any other kind compares names case-insensitively.
 */
package comparators;

import app.search.SearchMatch;
import java.util.Comparator;
import model.Album;
import model.Artist;
import model.SongEntry;

/** Search orderings: kinds 3, 6 and 9 put higher-scoring matches first; the others order by name. */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) { this.kind = kind; }

    static String name(Object o) {
        if (o instanceof SearchMatch) o = ((SearchMatch) o).item;
        String n = o instanceof Album ? ((Album) o).name : o instanceof Artist ? ((Artist) o).name : ((SongEntry) o).title;
        // A null name becomes empty, so compareToIgnoreCase never gets null.
        return n == null ? "" : n;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 3: case 6: case 9:
                // The arguments are swapped for descending order: scores 0.9 (a) and 0.4 (b) give
                // -1, so a comes first.
                return Double.compare(((SearchMatch) b).score, ((SearchMatch) a).score);
            default:
                return name(a).compareToIgnoreCase(name(b));
        }
    }
}
