/*
 * Robolectric tests of Library's grouping and sorting and of the library tabs that show it.
 * Helpers write tags, exclude folders through inclexcl rows and poll until loads done off the main
 * thread reach the views. texts flattens a view tree into "text|" pieces so whole screens can be
 * compared as one string. The tests cover tab contents with an excluded folder, a tap that starts
 * playback, a media store row listed twice, and the ordering and merging of songs, albums, artists
 * and genres.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import app.model.AlbumGroup;
import app.model.NameGroup;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.LibraryController;
import com.lanlabex.bmplayer.ui.fragments.MainController;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * A fresh folder for each test, so songs from one test never show up in another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Leaves the folder out of the library (an inclexcl row of type 1). */
    public static void exclude(File folder) {
        ContentValues v = new ContentValues();
        v.put("path", folder.getPath());
        v.put("type", 1);
        // Writes straight to the library's database; the tab test calls this before building the
        // activity, so the row is already present for the first load.
        com.google.android.gms.internal.ads.pl.e().d().helper.getWritableDatabase().insert("inclexcl", null, v);
    }

    /** Tags the file with an album artist other than its artist. */
    public static void albumArtist(File song, String name) throws Exception {
        AudioFile f = AudioFileIO.read(song);
        f.getTag().setField(FieldKey.ALBUM_ARTIST, name);
        // commit writes the changed tag back into the file itself.
        f.commit();
    }

    /** The view, once its texts contain what is expected (loads run off the main thread). */
    public static View await(Supplier<View> view, String expected) throws Exception {
        // The supplier is called again after polling, because the view may have been replaced
        // while waiting. On timeout the current view is still returned, and the caller's assertion
        // then reports its text.
        until(() -> texts(view.get()).contains(expected));
        return view.get();
    }

    public static void until(BooleanSupplier done) throws Exception {
        // At most 200 rounds of a 50 ms sleep plus a looper run, about ten seconds of real time.
        // The loop stops as soon as done is true and throws nothing on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.run(100);
        }
    }

    public static String texts(View view) {
        // A null or non-visible view hides its whole subtree, so GONE rows add nothing.
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        // Only non-empty text counts: a row with TextViews "Sunrise" and "Alice" yields
        // "Sunrise|Alice|".
        String s = view instanceof TextView && ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + "|" : "";
        // Children are visited depth-first in child order, so the string follows layout order.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s += texts(((ViewGroup) view).getChildAt(i));
        return s;
    }

    public static LibraryController library(MainActivity activity) {
        MainController main = (MainController) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return (LibraryController) main.getChildFragmentManager().findFragmentByTag("LibraryController");
    }

    /** Selects the tab and returns its list, once it shows the expected text. */
    public static ViewGroup tab(MainActivity activity, int position, String expected) throws Exception {
        LibraryController library = library(activity);
        library.slidingTabLayout.getChildAt(position).performClick();
        return (ViewGroup) await(() -> {
            q_2 page = library.getChildFragmentManager().findFragmentByTag("page:" + position);
            // Right after the click the page may not exist yet; null then reads as empty text and
            // polling goes on.
            return page == null ? null : page.getView();
        }, expected);
    }

    @Test
    public void tabsShowTheFolderWithoutTheExcludedOneAndATappedSongPlays() throws Exception {
        File dir = tmp.newFolder("music");
        Host.song(new File(dir, "a"), "1", 60, "Sunrise", "Alice", "Morning", "Rock", 2001, 2);
        Host.song(new File(dir, "a"), "2", 60, "Another Day", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(new File(dir, "b"), "3", 60, "Moonlight", "Bob", "Night", "Jazz", 2002, 1);
        // Folder x is excluded below, so Hidden, Carol, Secret and Pop must be absent from every
        // tab.
        Host.song(new File(dir, "x"), "4", 60, "Hidden", "Carol", "Secret", "Pop", 2003, 1);
        // xa starts with the same letter as x but is not inside it, and Zephyr still appears, so
        // exclusion goes by folder, not by path prefix.
        Host.song(new File(dir, "xa"), "5", 60, "Zephyr", "Bob", "Night", "Jazz", 2002, 2);
        Host.device(dir);
        MusicService service = Host.service();
        exclude(new File(dir, "x"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Albums tab: Night merges Moonlight and Zephyr from two folders and is shown once.
        assertEquals("Morning|Alice|Night|Bob|", texts(tab(activity, 1, "Night")));
        assertEquals("Alice|Bob|", texts(tab(activity, 2, "Bob")));
        assertEquals("Jazz|Rock|", texts(tab(activity, 3, "Rock")));
        // The app bar is raised by its elevation animator.
        assertEquals(4 * activity.getResources().getDisplayMetrics().density, library(activity).appBarLayout.getElevation(), 0f);
        ViewGroup songs = tab(activity, 0, "Sunrise");
        // Titles sort alphabetically across folders.
        assertEquals("Another Day|Alice|Moonlight|Bob|Sunrise|Alice|Zephyr|Bob|", texts(songs));
        // Child 1 is the second row, Moonlight.
        songs.getChildAt(1).performClick();
        // Playback starts off the main thread, so the test polls until a current song is set.
        until(() -> service.currentSong != null);
        assertEquals("Moonlight", service.currentSong.title);
        assertTrue(service.isPlaying());
        // The queue holds the four visible songs; Hidden in the excluded folder is not queued.
        assertEquals(4, service.getPlayQueue().size());
    }

    /** A media store that lists every row twice. */
    public static class Twice extends mediastore.MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MergeCursor concatenates the two identical results, so every row appears twice in
            // order.
            return new MergeCursor(new Cursor[]{super.query(uri, projection, selection, args, order), super.query(uri, projection, selection, args, order)});
        }
    }

    @Test
    public void aSongTheMediaStoreListsTwiceShowsOnce() throws Exception {
        File dir = tmp.newFolder("music");
        Host.song(dir, "1", 60, "Sunrise", "Alice", "Morning", "Rock", 2001, 1);
        Host.device(dir);
        // Registered under the authority media before the activity starts, so the library's
        // queries reach this provider.
        Robolectric.setupContentProvider(Twice.class, "media");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Sunrise|Alice|", texts(tab(activity, 0, "Sunrise")));
    }

    @Test
    public void songsAlbumsArtistsAndGenresAreGroupedAndSorted() throws Exception {
        File dir = tmp.newFolder("music");
        // The leading "the" and the lowercase "apple" test the sort rules asserted below.
        Host.song(dir, "1", 1, "the Zebra", "Alice", "Morning", "Rock", 2001, 2);
        Host.song(dir, "2", 1, "apple", "Alice", "Morning", "chillwave", 2005, 1);
        // Track artist "Alice & Bob" with album artist Alice, so this song belongs to Alice's
        // Morning album.
        albumArtist(Host.song(dir, "3", 1, "Banana", "Alice & Bob", "Morning", "Rock", 2003, 3), "Alice");
        Host.song(dir, "4", 1, "Cherry", "Bob", "Morning", "Rock", 2002, 1);
        Host.song(dir, "5", 1, "Date", "Bob", "evening", "Rock", 2002, 1);
        Host.device(dir);

        StringBuilder s = new StringBuilder();
        for (SongEntry song : Library.songs()) s.append(song.title).append('|');
        // Case and a leading article are left out of the order.
        assertEquals("apple|Banana|Cherry|Date|the Zebra|", s.toString());

        // Songs of one album (by its album artist) merge into one; Bob's "Morning" stays apart.
        List<AlbumGroup> albums = Library.albums();
        s.setLength(0);
        // Each album is written as "name artist count maxYear|".
        for (AlbumGroup a : albums) s.append(a.name).append(' ').append(a.artistName).append(' ').append(a.count).append(' ').append(a.maxYear).append('|');
        // Alice's Morning holds songs 1, 2 and 3, so count 3 and maxYear max(2001, 2005, 2003) =
        // 2005. Bob's Morning holds only song 4 (2002).
        String bobsMorning = "Morning Bob 1 2002|", alicesMorning = "Morning Alice 3 2005|";
        // Either order of the two Morning albums is accepted; "evening" comes first because case
        // is ignored.
        assertTrue(s.toString(), s.toString().equals("evening Bob 1 2002|" + alicesMorning + bobsMorning)
                || s.toString().equals("evening Bob 1 2002|" + bobsMorning + alicesMorning));
        // The album's track artists are Alice and "Alice & Bob", counted once each.
        assertEquals(2, find(albums, "Alice").artists.size());

        // Artists are the album artists, each with its albums once.
        List<NameGroup> artists = Library.artists();
        // "Alice & Bob" is not listed, because artists come from album artists.
        assertEquals(2, artists.size());
        assertEquals("Alice", artists.get(0).name);
        assertEquals(1, artists.get(0).items.size());
        assertEquals("Bob", artists.get(1).name);
        // Bob's two albums are "evening" and his own "Morning".
        assertEquals(2, artists.get(1).items.size());

        // Case is ignored here too, so "chillwave" sorts before "Rock".
        assertEquals("chillwave", Library.genres().get(0).name);
        assertEquals("Rock", Library.genres().get(1).name);
    }

    static AlbumGroup find(List<AlbumGroup> albums, String artist) {
        for (AlbumGroup a : albums) if (a.name.equals("Morning") && a.artistName.equals(artist)) return a;
        return null;
    }
}
