/*
 * Tests what happens to a genre whose songs are gone. It drops out of the app's genre list, and
 * its media-store row is deleted only when SDK_INT reads below 30 and the songs have really left
 * the media store. Each test overwrites the static SDK_INT by reflection and sets it back in a
 * finally block, because the field is shared with later tests.
 */
package com.lanlabex.bmplayer.ui;

import static com.lanlabex.bmplayer.ui.Screens.*;
import static org.junit.Assert.*;

import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.lanlabex.bmplayer.ui.activities.MainActivity;

import model.Library;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** An empty genre: left out of the genres, and deleted from the media store below API 30. */
@RunWith(RobolectricTestRunner.class)
public class GenreCleanupTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static int genreRows(MainActivity a) {
        // Counts every genre row the media store holds, through the activity's resolver.
        return a.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, null, null, null, null).getCount();
    }

    @Test
    public void emptyGenreIsDeleted() throws Exception {
        File dir = tmp.newFolder("music");
        MainActivity a = start(dir, 2).get();
        // Removes the song in folder b from the media store; the assertions below expect this to
        // leave Jazz without songs.
        a.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA + "=?",
                new String[]{new File(dir, "b/b.wav").getPath()});
        int sdk = Build.VERSION.SDK_INT;
        // Poses as API 29, where the app still deletes empty genres.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            View screen = a.getWindow().getDecorView();
            // Opening the Genres tab builds the list and, at this level, deletes the empty genre
            // row.
            tap(screen, "Genres");
            assertTrue(texts(screen).contains("Rock"));
            assertFalse(texts(screen).contains("Jazz"));
            assertEquals(1, genreRows(a));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void excludedOrNewerPlatformKeepsTheGenreRow() throws Exception {
        File dir = tmp.newFolder("music");
        MainActivity a = start(dir, 2).get();
        // Songs left out by the exclude list do not make their genre empty in the media store.
        SettingsDialogsTest.folder(new File(dir, "b"), 1);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            assertEquals(1, Library.genres().size());
            assertEquals(2, genreRows(a));
        } finally {
            // Back to API 35 for the checks that follow.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // From API 30 the media store's genres are not the app's to delete.
        a.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
        assertEquals(0, Library.genres().size());
        assertEquals(2, genreRows(a));
    }
}
