/*
 * Covers multi-selection in the library tabs. Setup writes three songs straight into one folder
 * and starts MainActivity. Each test picks a tab through LibraryTest, long-presses rows and works
 * either the contextual toolbar or a row popup. Checks go through the service's queue, toasts,
 * dialogs and files on disk. Steps build on the queue that earlier steps left, so their order
 * matters.
 */
package com.lanlabex.bmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.views.ContextualToolbar;

import model.LibraryTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Rows long-pressed in the library are selected, and the contextual toolbar's menu acts on them. */
@RunWith(RobolectricTestRunner.class)
public class SelectionMenuTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static View row(ViewGroup list, String text) {
        // Row texts are joined with '|', so matching "Title|" finds a row by its whole first text,
        // not by a longer title with the same start.
        for (int i = 0; i < list.getChildCount(); i++) if (LibraryTest.texts(list.getChildAt(i)).startsWith(text + "|")) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    File dir;
    MusicService service;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        dir = tmp.newFolder("music");
        // All three files sit directly in dir, so deletes are checked as dir/b.wav and dir/c.wav.
        // Moonlight is track 1 and Starlight track 2 of Night.
        Host.song(dir, "a", 2, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(dir, "b", 2, "Moonlight", "Bob", "Night", "Jazz", 2002, 1);
        Host.song(dir, "c", 2, "Starlight", "Bob", "Night", "Jazz", 2002, 2);
        Host.device(dir);
        service = Host.service();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void selectedSongsArtistsAndAlbumsPlayQueueAndDelete() throws Exception {
        ContextualToolbar bar = LibraryTest.library(activity).contextualToolbar;

        // Songs: a long press selects, a tap then adds to the selection; play plays the selection.
        ViewGroup songs = LibraryTest.tab(activity, 0, "Starlight");
        row(songs, "Starlight").performLongClick();
        row(songs, "Moonlight").performClick();
        assertTrue(row(songs, "Moonlight").isActivated());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The contextual toolbar's title is the selection count.
        assertEquals("2", bar.getTitle().toString());
        bar.getMenu().performIdentifierAction(R.id.play, 0);
        Host.run(100);
        // Play queues the selection in the order it was made, Starlight first, then hides the bar
        // and clears the selection.
        assertEquals("[Starlight, Moonlight]", SongMenuTest.titles(service.getActiveQueue()).toString());
        assertTrue(service.isPlaying());
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(row(songs, "Moonlight").isActivated());

        // Artists: play next puts the artist's songs after the current one.
        ViewGroup artists = LibraryTest.tab(activity, 2, "Alice");
        row(artists, "Alice").performLongClick();
        bar.getMenu().performIdentifierAction(R.id.play_next, 0);
        Host.run(100);
        // Starlight is still current, so play next puts Alice's one song right behind it.
        assertEquals("[Starlight, Sunrise Song, Moonlight]", SongMenuTest.titles(service.getActiveQueue()).toString());
        assertEquals("1 song added to the queue", ShadowToast.getTextOfLatestToast());

        // Albums: add to queue, then delete with its dialog.
        ViewGroup albums = LibraryTest.tab(activity, 1, "Night");
        row(albums, "Night").performLongClick();
        bar.getMenu().performIdentifierAction(R.id.add_to_queue, 0);
        Host.run(100);
        // The album's two songs are appended in track order.
        assertEquals("[Starlight, Sunrise Song, Moonlight, Moonlight, Starlight]", SongMenuTest.titles(service.getActiveQueue()).toString());
        // The earlier action cleared the selection, so the album is long-pressed again before
        // delete.
        row(albums, "Night").performLongClick();
        bar.getMenu().performIdentifierAction(R.id.delete, 0);
        Host.run(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertFalse(new File(dir, "b.wav").exists());
        assertFalse(new File(dir, "c.wav").exists());
        // Deleting the album removes both files and both of their queue entries, leaving only
        // Sunrise Song.
        assertEquals("[Sunrise Song]", SongMenuTest.titles(service.getActiveQueue()).toString());
    }

    /** A long-pressed genre row opens its menu (WidgetUpdateHandler) over the genre's songs. */
    @Test
    public void genreRowMenuQueuesAndExcludesItsSongs() throws Exception {
        // Tab 3 lists genres, and a long press there opens a popup instead of selecting.
        row(LibraryTest.tab(activity, 3, "Jazz"), "Jazz").performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.add_to_queue));
        // Queueing from the genre popup finishes later, so the test waits for both Jazz songs.
        LibraryTest.until(() -> service.getActiveQueue().size() == 2);
        assertEquals("[Moonlight, Starlight]", SongMenuTest.titles(service.getActiveQueue()).toString());
        // The same popup's listener is used again to exclude the genre, after which the songs tab
        // keeps only the non-Jazz song.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.exclude));
        popup.dismiss();
        ViewGroup songs = LibraryTest.tab(activity, 0, "Sunrise");
        LibraryTest.until(() -> LibraryTest.texts(songs).equals("Sunrise Song|Alice|"));
        assertEquals("Sunrise Song|Alice|", LibraryTest.texts(songs));
    }
}
