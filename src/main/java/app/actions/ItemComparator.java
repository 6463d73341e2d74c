/*
 * Compares two songs by one field chosen by the sort code given at construction: album name,
 * artist name, title, track, disc, year, duration or date added. Text goes through
 * CompareUtils.compareText and numbers through CompareUtils.compareNumbers. Year and date added
 * pass the two songs in reverse, which inverts the order CompareUtils gives for them. ListMapper
 * applies several of these comparators in a row with Collections.sort, which is stable, so the
 * comparator applied last becomes the primary key.
 */
package app.actions;

import model.SongEntry;

import java.util.Comparator;

public final class ItemComparator implements Comparator<SongEntry> {
    /**
     * Codes outside 0 to 28 take the default branch, which compares album names.
     */
    public final int sort;

    public ItemComparator(int sort) {
        this.sort = sort;
    }

    @Override
    public final int compare(SongEntry first, SongEntry second) {
        switch (this.sort) {
            case 0:
                return CompareUtils.compareText(first.albumName, second.albumName);
            case 1:
                return CompareUtils.compareText(first.artistName, second.artistName);
            case 2:
                // Second comes before first here, unlike the track and disc cases, which reverses
                // whatever order compareNumbers gives for years.
                return CompareUtils.compareNumbers(second.year, first.year);
            case 3:
                return CompareUtils.compareNumbers(first.track, second.track);
            case 4:
                return CompareUtils.compareNumbers(first.disc, second.disc);
            case 5:
                return CompareUtils.compareNumbers(second.year, first.year);
            case 6:
                return CompareUtils.compareNumbers(first.track, second.track);
            case 7:
                return CompareUtils.compareNumbers(first.disc, second.disc);
            case 8:
                return CompareUtils.compareText(first.albumName, second.albumName);
            case 9:
                // The sort key is built by SortKeys.create only while sortTitle is null and is
                // then stored on the song itself. Later comparisons reuse it, and the compared
                // objects are changed as a side effect.
                if (first.sortTitle == null) {
                    first.sortTitle = SortKeys.create(first.title);
                }
                String firstKey = first.sortTitle;
                if (second.sortTitle == null) {
                    second.sortTitle = SortKeys.create(second.title);
                }
                return CompareUtils.compareText(firstKey, second.sortTitle);
            case 10:
                return CompareUtils.compareText(first.artistName, second.artistName);
            case 11:
                return CompareUtils.compareNumbers(first.track, second.track);
            case 12:
                return CompareUtils.compareNumbers(first.disc, second.disc);
            case 13:
                return CompareUtils.compareText(first.albumName, second.albumName);
            case 14:
                return CompareUtils.compareText(first.albumName, second.albumName);
            case 15:
                return CompareUtils.compareNumbers(first.track, second.track);
            case 16:
                return CompareUtils.compareNumbers(first.disc, second.disc);
            case 17:
                return CompareUtils.compareText(first.artistName, second.artistName);
            case 18:
                return CompareUtils.compareText(first.artistName, second.artistName);
            case 19:
                return CompareUtils.compareNumbers(second.year, first.year);
            case 20:
                // Unlike case 9, compares the raw titles with no sort key.
                return CompareUtils.compareText(first.title, second.title);
            case 21:
                return CompareUtils.compareNumbers(first.track, second.track);
            case 22:
                return CompareUtils.compareNumbers(first.disc, second.disc);
            case 23:
                return CompareUtils.compareText(first.albumName, second.albumName);
            case 24:
                return CompareUtils.compareNumbers(first.track, second.track);
            case 25:
                return CompareUtils.compareNumbers(first.disc, second.disc);
            case 26:
                long duration = first.duration;
                long duration2 = second.duration;
                // Returns -1, 0 or 1 from a direct long comparison; for example, 180000 against
                // 240000 gives -1, and equal durations give 0.
                return duration < duration2 ? -1 : duration == duration2 ? 0 : 1;
            case 27:
                // Date added is passed in reverse, the same way as year.
                return CompareUtils.compareNumbers(second.dateAdded, first.dateAdded);
            case 28:
                return CompareUtils.compareText(first.artistName, second.artistName);
            default:
                return CompareUtils.compareText(first.albumName, second.albumName);
        }
    }
}
