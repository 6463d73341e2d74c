/*
 * Exercises PlayCountContentProvider through a ContentResolver: rows keyed by _id are inserted,
 * queried, updated and deleted through the table URI and through table/id URIs, and bad URIs or
 * columns must throw IllegalArgumentException. The provider is registered anew before each test.
 */
package com.lanlabex.bmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;


import com.lanlabex.bmplayer.sql.providers.PlayCountContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayCountContentProviderTest {
    private static final Uri TABLE = Uri.parse("content://com.lanlabex.bmplayer.play_count.contentprovider/play_count");
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PlayCountContentProvider.class, "com.lanlabex.bmplayer.play_count.contentprovider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * time_played is derived from the id, e.g. id 7 gives 7000, so the rows differ in every
     * column.
     */
    private static ContentValues row(long id, int count) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("play_count", count);
        values.put("time_played", 1000L * id);
        return values;
    }

    private int countOf(Uri uri) {
        try (Cursor c = resolver.query(uri, new String[] {"play_count"}, null, null, null)) {
            // -1 marks an empty cursor, which the test uses to show a row was deleted.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void insertQueryUpdateDelete() {
        // Insert answers with the path play_count/7, without scheme or authority.
        assertEquals("play_count/7", resolver.insert(TABLE, row(7, 1)).toString());
        resolver.insert(TABLE, row(8, 3));
        try (Cursor all = resolver.query(TABLE, null, null, null, "_id")) {
            assertEquals(2, all.getCount());
        }
        Uri seven = Uri.withAppendedPath(TABLE, "7");
        assertEquals(1, countOf(seven));

        assertEquals(1, resolver.update(seven, row(7, 2), null, null));
        assertEquals(2, countOf(seven));
        // With a selection, the id still narrows the rows.
        assertEquals(0, resolver.update(seven, row(7, 5), "play_count=?", new String[] {"3"}));
        // During the update just above, row 8 still held a count of 3, so its zero comes from the
        // id narrowing the rows; here the _id selection alone picks row 8.
        assertEquals(1, resolver.update(TABLE, row(8, 4), "_id=?", new String[] {"8"}));
        assertEquals(4, countOf(Uri.withAppendedPath(TABLE, "8")));

        assertEquals(0, resolver.delete(seven, "play_count=?", new String[] {"9"}));
        assertEquals(1, resolver.delete(seven, null, null));
        assertEquals(-1, countOf(seven));
        // Only row 8 is left, so clearing the table deletes exactly one row.
        assertEquals(1, resolver.delete(TABLE, null, null));
    }

    @Test
    public void rejectsUnknownUrisAndColumns() {
        Uri other = Uri.parse("content://com.lanlabex.bmplayer.play_count.contentprovider/songs");
        // Insert is accepted only on the table URI, not on a single-row URI.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(Uri.withAppendedPath(TABLE, "1"), row(1, 1)));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(other, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(TABLE, new String[] {"title"}, null, null, null));
    }
}
