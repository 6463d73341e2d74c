/*
 * Checks ItemComparator's order for each sort code through sign, which reduces compare to -1, 0 or
 * 1 so only the direction is asserted. song sets just the fields the sort keys read. In
 * everySortKey, a and b differ in every field in a known direction, so each group of codes shows
 * which field it sorts on and in which direction.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import model.SongEntry;

import org.junit.Test;

public class ItemComparatorTest {
    private static SongEntry song(String title, String album, String artist, int year, int track, int disc, long duration, long dateAdded) {
        SongEntry s = new SongEntry();
        s.title = title;
        s.albumName = album;
        s.artistName = artist;
        s.year = year;
        s.track = track;
        s.disc = disc;
        s.duration = duration;
        s.dateAdded = dateAdded;
        return s;
    }

    private static int sign(int sort, SongEntry a, SongEntry b) {
        return Integer.signum(new ItemComparator(sort).compare(a, b));
    }

    @Test
    public void everySortKey() {
        SongEntry a = song("The Zebra", "Alpha", "Beta", 1990, 1, 1, 100, 10);
        SongEntry b = song("Apple", "Beta", "Alpha", 2000, 2, 2, 200, 20);
        // Album Alpha precedes Beta, so these codes give -1; 99 falls in this group, so the test
        // expects a code not listed elsewhere to sort by album as well.
        for (int sort : new int[] {0, 8, 13, 14, 23, 29, 99}) assertEquals("album " + sort, -1, sign(sort, a, b));
        // Artist Beta follows Alpha, so artist codes give 1.
        for (int sort : new int[] {1, 10, 17, 18, 28}) assertEquals("artist " + sort, 1, sign(sort, a, b));
        for (int sort : new int[] {3, 6, 11, 15, 21, 24}) assertEquals("track " + sort, -1, sign(sort, a, b));
        for (int sort : new int[] {4, 7, 12, 16, 22, 25}) assertEquals("disc " + sort, -1, sign(sort, a, b));
        // Years and dates added: newest first.
        for (int sort : new int[] {2, 5, 19, 27}) assertEquals("newest " + sort, 1, sign(sort, a, b));
        assertEquals(1, sign(20, a, b));
        // 26 orders by duration, shortest first, as the last test also shows: 100 against 200
        // gives -1.
        assertEquals(-1, sign(26, a, b));
    }

    @Test
    public void sortTitleLeavesOutArticlesAndIsCached() {
        SongEntry a = song("The Zebra", null, null, 0, 0, 0, 0, 0);
        SongEntry b = song("Apple", null, null, 0, 0, 0, 0, 0);
        // The leading article is dropped and the text lowercased, so zebra follows apple, and the
        // compare leaves those keys in sortTitle.
        assertEquals(1, sign(9, a, b));
        assertEquals("zebra", a.sortTitle);
        assertEquals("apple", b.sortTitle);
    }

    @Test
    public void durationDoesNotOverflowAndNullTextSortsFirst() {
        SongEntry longest = song(null, null, null, 0, 0, 0, Long.MAX_VALUE, 0);
        SongEntry shortest = song("x", "x", "x", 0, 0, 0, Long.MIN_VALUE, 0);
        // Between Long.MAX_VALUE and Long.MIN_VALUE a subtraction would wrap to a negative number,
        // so the expected 1 needs a real comparison.
        assertEquals(1, sign(26, longest, shortest));
        assertEquals(0, sign(26, longest, longest));
        // Code 0 sorts by album, and the null album of longest comes before "x".
        assertTrue(new ItemComparator(0).compare(longest, shortest) < 0);
    }
}
