/*
 * Tests album, artist and genre detail pages opened from the library tabs. Setup writes six
 * 60-second songs into folders a, b and x, excludes x so its Pop song never shows, and starts
 * MainActivity; main is the fragment in main_container, whose child fragment manager holds each
 * detail page by its tag. open taps a tab row and shown waits until the page's list holds the
 * expected text; lists are checked as '|'-joined texts, and playback results are read from the
 * service.
 */
package com.lanlabex.bmplayer.ui.detail;

import static model.LibraryTest.await;
import static model.LibraryTest.tab;
import static model.LibraryTest.texts;
import static model.LibraryTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.delegate.DispatchRunnable;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.MainController;
import model.Genre;
import model.LibraryTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    MusicService service;
    MainActivity activity;
    MainController main;

    @Before
    public void start() throws Exception {
        File dir = tmp.newFolder("music");
        // The last argument sets the album order: Morning lists Another Day, Sunrise, Duet, and
        // Night lists Moonlight before Blue.
        Host.song(new File(dir, "a"), "1", 60, "Sunrise", "Alice", "Morning", "Rock", 2001, 2);
        Host.song(new File(dir, "a"), "2", 60, "Another Day", "Alice", "Morning", "Rock", 2001, 1);
        // Duet is by Alice & Bob but its album artist is Alice, so it appears on Alice's artist
        // page.
        LibraryTest.albumArtist(Host.song(new File(dir, "a"), "3", 60, "Duet", "Alice & Bob", "Morning", "Jazz", 2001, 3), "Alice");
        Host.song(new File(dir, "b"), "4", 60, "Blue", "Bob", "Night", "Rock", 2002, 2);
        Host.song(new File(dir, "b"), "5", 60, "Moonlight", "Bob", "Night", "Jazz", 2002, 1);
        Host.song(new File(dir, "x"), "6", 60, "Hidden", "Carol", "Secret", "Pop", 2003, 1);
        Host.device(dir);
        service = Host.service();
        // Folder x is excluded before the activity starts, so the Pop song is missing from the
        // first load.
        LibraryTest.exclude(new File(dir, "x"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        main = (MainController) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Taps the row of the library tab and returns the page it opens, once it shows the expected text. */
    BaseDetailFragment open(int tab, int row, String tag, String expected) throws Exception {
        // The row index counts children of the tab's list as shown.
        tab(activity, tab, "|").getChildAt(row).performClick();
        return shown(tag, expected);
    }

    BaseDetailFragment shown(String tag, String expected) throws Exception {
        Host.run(100);
        BaseDetailFragment page = (BaseDetailFragment) main.getChildFragmentManager().findFragmentByTag(tag);
        // await keeps reading page.recyclerView until its texts contain the expected string, so
        // the page is returned only once loaded.
        await(() -> page.recyclerView, expected);
        return page;
    }

    /**
     * Depth-first search in child order, returning the first Button whose label equals the text,
     * or null.
     */
    static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button b = button(((ViewGroup) view).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    static void sort(BaseDetailFragment page, int item) {
        button(page.getView(), "Sort").performClick();
        // clickOnItem picks the sort dialog's entry by its position in the list.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    @Test
    public void genrePageShowsItsAlbumsAndSongsInTheSavedOrder() throws Exception {
        // Genres is tab 3 and Rock its second row, after Jazz.
        BaseDetailFragment rock = open(3, 1, "GenreDetailFragment", "albums");
        // Child 1 of the page's view is the header showing the genre name.
        assertEquals("Rock|", texts(((ViewGroup) rock.getView()).getChildAt(1)));
        // The list holds the album count, both Rock albums, then the three Rock songs.
        assertEquals("2 albums|Morning|Alice|Night|Bob|Another Day|Alice|Sunrise|Alice|Blue|Bob|", texts(rock.recyclerView));

        // Sort entries 1 and 12 are picked in turn; afterwards Night comes before Morning and the
        // songs read Another Day, Blue, Sunrise.
        sort(rock, 1);
        sort(rock, 12);
        assertEquals("2 albums|Night|Bob|Morning|Alice|Another Day|Alice|Blue|Bob|Sunrise|Alice|", texts(await(() -> rock.recyclerView, "Morning|Alice|Another Day|Alice|Blue")));
        activity.onBackPressed();
        // Back shows the genres tab again, and the page opened again keeps the order.
        assertEquals("Jazz|Rock|", texts(await(() -> LibraryTest.library(activity).pager, "Rock")));
        // The page opened again keeps the order, so the sort choice is stored and not tied to the
        // page instance.
        BaseDetailFragment again = open(3, 1, "GenreDetailFragment", "albums");
        assertEquals("2 albums|Night|Bob|Morning|Alice|Another Day|Alice|Blue|Bob|Sunrise|Alice|", texts(again.recyclerView));

        // A tap plays the page's songs from it; play next adds them after it, with a toast.
        again.recyclerView.getChildAt(3).performClick();
        until(() -> service.currentSong != null);
        assertEquals("Blue", service.currentSong.title);
        assertEquals(3, service.getPlayQueue().size());
        button(again.getView(), "Play next").performClick();
        until(() -> service.getPlayQueue().size() > 3);
        assertEquals(6, service.getPlayQueue().size());
        assertEquals("3 songs added to the queue", ShadowToast.getTextOfLatestToast());

        // A genre whose songs are all left out shows the "no songs" row.
        activity.onBackPressed();
        long pop;
        // Pop is not in the genres tab, so its id is read from MediaStore and the page is opened
        // by dispatching straight to it.
        try (Cursor c = activity.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[] {"_id"}, "name=?", new String[] {"Pop"}, null)) {
            c.moveToFirst();
            pop = c.getLong(0);
        }
        new DispatchRunnable(main, 3, new Genre(pop, "Pop")).run();
        assertEquals("No songs|", texts(shown("GenreDetailFragment", "No songs").recyclerView));
    }

    @Test
    public void albumAndArtistPagesListTheirSongs() throws Exception {
        // Albums is tab 1 and Morning its first row.
        BaseDetailFragment morning = open(1, 0, "AlbumDetailFragment", "Duet");
        assertEquals("Another Day|Alice|Sunrise|Alice|Duet|Alice & Bob|", texts(morning.recyclerView));
        activity.onBackPressed();
        // The artist is the album artist: its page holds the album's songs by other artists too.
        BaseDetailFragment alice = open(2, 0, "ArtistDetailFragment", "Duet");
        assertEquals("1 album|Morning|Alice|Another Day|Alice|Sunrise|Alice|Duet|Alice & Bob|", texts(alice.recyclerView));
        // Child 4 is the Duet row; the queue holds Alice's three songs.
        alice.recyclerView.getChildAt(4).performClick();
        until(() -> service.currentSong != null);
        assertEquals("Duet", service.currentSong.title);
        assertEquals(3, service.getPlayQueue().size());
    }

    /** Picks the item of the page's collection menu. */
    static void menu(BaseDetailFragment page, int item) {
        // The collection menu button is found by its label text.
        button(page.getView(), "\u22ee").performClick();
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The menu listener is called directly with the chosen item, and the popup is dismissed
        // afterwards.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        popup.dismiss();
    }

    @Test
    public void collectionMenuPlaysQueuesShufflesAndDeletesThePageSongs() throws Exception {
        BaseDetailFragment night = open(1, 1, "AlbumDetailFragment", "Moonlight");
        // Play queues the Night album's two songs, Moonlight first.
        menu(night, com.lanlabex.bmplayer.R.id.play);
        until(() -> service.isPlaying());
        assertEquals("Moonlight", service.currentSong.title);
        assertEquals(2, service.getActiveQueue().size());
        // Add to queue appends both songs again, making four.
        menu(night, com.lanlabex.bmplayer.R.id.add_to_queue);
        until(() -> service.getActiveQueue().size() == 4);
        assertEquals("2 songs added to the queue", ShadowToast.getTextOfLatestToast());
        // Shuffle all replaces the queue with the page's two songs.
        menu(night, com.lanlabex.bmplayer.R.id.shuffle_all);
        until(() -> service.getActiveQueue().size() == 2);
        assertEquals(2, service.getActiveQueue().size());
        // Delete asks first; OK removes the album's files, and the queue empties since both songs
        // are gone.
        menu(night, com.lanlabex.bmplayer.R.id.delete);
        Host.run(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait ends once Blue's file, named 4 by setup, is deleted.
        until(() -> !new File(tmp.getRoot(), "music/b/4.wav").exists());
        assertEquals(0, service.getActiveQueue().size());
    }
}
