package app.actions;

import model.SongEntry;

import java.util.Comparator;

/**
 * Compares two SongEntry objects on one field chosen by sort. Several values compare the same
 * field; each value stays as its own case so existing numbers keep their meaning. Text goes
 * through CompareUtils.compareText and numbers through CompareUtils.compareNumbers.
 */
public final class ItemComparator implements Comparator {
    public final int sort;

    public ItemComparator(int sort) {
        this.sort = sort;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sort) {
            case 0:
                SongEntry songEntry = (SongEntry) obj;
                SongEntry songEntry2 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry.albumName, songEntry2.albumName);
            case 1:
                SongEntry songEntry3 = (SongEntry) obj;
                SongEntry songEntry4 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry3.artistName, songEntry4.artistName);
            case 2:
                SongEntry songEntry5 = (SongEntry) obj;
                SongEntry songEntry6 = (SongEntry) obj2;
                // The arguments are swapped, so years sort descending (newest first). Cases 5 and
                // 19 do the same.
                return CompareUtils.compareNumbers(songEntry6.year, songEntry5.year);
            case 3:
                SongEntry songEntry7 = (SongEntry) obj;
                SongEntry songEntry8 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry7.track, songEntry8.track);
            case 4:
                SongEntry songEntry9 = (SongEntry) obj;
                SongEntry songEntry10 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry9.disc, songEntry10.disc);
            case 5:
                SongEntry songEntry11 = (SongEntry) obj;
                SongEntry songEntry12 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry12.year, songEntry11.year);
            case 6:
                SongEntry songEntry13 = (SongEntry) obj;
                SongEntry songEntry14 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry13.track, songEntry14.track);
            case 7:
                SongEntry songEntry15 = (SongEntry) obj;
                SongEntry songEntry16 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry15.disc, songEntry16.disc);
            case 8:
                SongEntry songEntry17 = (SongEntry) obj;
                SongEntry songEntry18 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry17.albumName, songEntry18.albumName);
            case 9:
                SongEntry songEntry19 = (SongEntry) obj;
                SongEntry songEntry20 = (SongEntry) obj2;
                // sortTitle is computed lazily from title and cached on the entry itself, so
                // comparing writes to both entries. Later comparisons reuse the cached key.
                if (songEntry19.sortTitle == null) {
                    songEntry19.sortTitle = SortKeys.create(songEntry19.title);
                }
                String str = songEntry19.sortTitle;
                if (songEntry20.sortTitle == null) {
                    songEntry20.sortTitle = SortKeys.create(songEntry20.title);
                }
                return CompareUtils.compareText(str, songEntry20.sortTitle);
            case 10:
                SongEntry songEntry21 = (SongEntry) obj;
                SongEntry songEntry22 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry21.artistName, songEntry22.artistName);
            case 11:
                SongEntry songEntry23 = (SongEntry) obj;
                SongEntry songEntry24 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry23.track, songEntry24.track);
            case 12:
                SongEntry songEntry25 = (SongEntry) obj;
                SongEntry songEntry26 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry25.disc, songEntry26.disc);
            case 13:
                SongEntry songEntry27 = (SongEntry) obj;
                SongEntry songEntry28 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry27.albumName, songEntry28.albumName);
            case 14:
                SongEntry songEntry29 = (SongEntry) obj;
                SongEntry songEntry30 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry29.albumName, songEntry30.albumName);
            case 15:
                SongEntry songEntry31 = (SongEntry) obj;
                SongEntry songEntry32 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry31.track, songEntry32.track);
            case 16:
                SongEntry songEntry33 = (SongEntry) obj;
                SongEntry songEntry34 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry33.disc, songEntry34.disc);
            case 17:
                SongEntry songEntry35 = (SongEntry) obj;
                SongEntry songEntry36 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry35.artistName, songEntry36.artistName);
            case 18:
                SongEntry songEntry37 = (SongEntry) obj;
                SongEntry songEntry38 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry37.artistName, songEntry38.artistName);
            case 19:
                SongEntry songEntry39 = (SongEntry) obj;
                SongEntry songEntry40 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry40.year, songEntry39.year);
            case 20:
                SongEntry songEntry41 = (SongEntry) obj;
                SongEntry songEntry42 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry41.title, songEntry42.title);
            case 21:
                SongEntry songEntry43 = (SongEntry) obj;
                SongEntry songEntry44 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry43.track, songEntry44.track);
            case 22:
                SongEntry songEntry45 = (SongEntry) obj;
                SongEntry songEntry46 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry45.disc, songEntry46.disc);
            case 23:
                SongEntry songEntry47 = (SongEntry) obj;
                SongEntry songEntry48 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry47.albumName, songEntry48.albumName);
            case 24:
                SongEntry songEntry49 = (SongEntry) obj;
                SongEntry songEntry50 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry49.track, songEntry50.track);
            case 25:
                SongEntry songEntry51 = (SongEntry) obj;
                SongEntry songEntry52 = (SongEntry) obj2;
                return CompareUtils.compareNumbers(songEntry51.disc, songEntry52.disc);
            case 26:
                SongEntry songEntry53 = (SongEntry) obj;
                SongEntry songEntry54 = (SongEntry) obj2;
                long duration = songEntry53.duration;
                long duration2 = songEntry54.duration;
                // Shorter durations come first. An explicit comparison is used instead of
                // subtraction, so large long values cannot overflow the int result.
                return duration < duration2 ? -1 : duration == duration2 ? 0 : 1;
            case 27:
                SongEntry songEntry55 = (SongEntry) obj;
                SongEntry songEntry56 = (SongEntry) obj2;
                // The arguments are swapped, so the most recently added entries come first.
                return CompareUtils.compareNumbers(songEntry56.dateAdded, songEntry55.dateAdded);
            case 28:
                SongEntry songEntry57 = (SongEntry) obj;
                SongEntry songEntry58 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry57.artistName, songEntry58.artistName);
            // Handles 29 and any value not listed above, comparing by albumName.
            default:
                SongEntry songEntry59 = (SongEntry) obj;
                SongEntry songEntry60 = (SongEntry) obj2;
                return CompareUtils.compareText(songEntry59.albumName, songEntry60.albumName);
        }
    }
}
