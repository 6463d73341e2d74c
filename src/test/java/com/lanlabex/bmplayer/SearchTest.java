/*
 * Runs search end to end on a SearchScreen and checks the scoring pieces on their own. The screen
 * tests type queries and compare the flattened rows. They then click, long-press or use the page
 * toolbar, and check the service's queue, the shown fragment, the saved settings or the music
 * files. The last test scores SearchMatch directly and runs SearchResultPipeline over the library
 * through songHits, which reduces its output to a list of titles.
 */
package com.lanlabex.bmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toolbar;

import app.actions.SettingsManager;
import app.search.SearchMatch;
import app.search.SearchRequest;
import app.search.SearchResultPipeline;

import com.lanlabex.bmplayer.ui.fragments.LibraryController;
import com.lanlabex.bmplayer.ui.modelviews.SongView;

import detail.AlbumDetailFragment;
import detail.ArtistDetailFragment;

import model.Library;
import model.SongEntry;

import observers.ResultObserver;
import subscriptions.SubscriptionHandle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Search of songs, albums and artists from the library toolbar; the matching and scoring rules. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void typedTextListsHitsUnderHeadersAndHitsPlayOrOpen() throws Exception {
        SearchScreen s = new SearchScreen(tmp.newFolder("music"));
        // Each result string starts with its section header: "Moon" hits only the song, "Night"
        // only the album and "Alice" only the artist.
        assertEquals("Songs|Moonlight Bob ⋮|", s.type("Moon"));
        assertEquals("Albums|Night Bob|", s.type("Night"));
        assertEquals("Artists|Alice|", s.type("Alice"));

        // A long press selects; while a hit is selected a click toggles it instead of playing.
        s.type("Starlight");
        // The long press selects Starlight, and the next click toggles it off again, so nothing is
        // queued. Only the click after that plays it.
        s.row("Starlight").performLongClick();
        s.row("Starlight").performClick();
        assertTrue(s.service.getActiveQueue().isEmpty());
        s.row("Starlight").performClick();
        assertEquals("Starlight", s.service.currentSong.title);
        assertTrue(s.service.isPlaying());

        s.type("Night");
        s.row("Night").performClick();
        assertTrue(s.top() instanceof AlbumDetailFragment);
        s.main.handleBack();
        // Back from the page, the field keeps the query and its hits show again.
        SearchScreen.settle();
        assertEquals("Night", ((EditText) s.search.searchView).getText().toString());
        assertEquals("Albums|Night Bob|", s.rows());
        s.type("Bob");
        s.row("Bob").performClick();
        assertTrue(s.top() instanceof ArtistDetailFragment);
        s.main.handleBack();

        // Collapsing the search field closes the search page 150 ms later.
        ((Toolbar) ((ViewGroup) s.search.getView()).getChildAt(0)).getMenu().getItem(0).collapseActionView();
        // 200 ms of looper time passes the 150 ms delay before the page closes.
        Host.run(200);
        assertTrue(s.top() instanceof LibraryController);
    }

    /** Selected hits show it, and the toolbar's selection menu queues them (confirmed in the batch dialog) or deletes them. */
    @Test
    public void selectedHitsShowAndTheirMenuQueuesOrDeletes() throws Exception {
        SearchScreen s = new SearchScreen(tmp.newFolder("music"));
        // The search page's toolbar is the first child of its view, and this menu is read once and
        // reused across selections.
        Menu menu = ((Toolbar) ((ViewGroup) s.search.getView()).getChildAt(0)).getMenu();
        // Queue actions stay hidden until a hit is selected.
        assertFalse(menu.findItem(R.id.add_to_queue).isVisible());
        s.row("Moonlight").performLongClick();
        s.row("Starlight").performClick();
        assertTrue(s.row("Moonlight").isActivated() && s.row("Starlight").isActivated());
        assertTrue(menu.findItem(R.id.add_to_queue).isVisible());
        // Add to queue first shows the batch dialog. Only its positive button queues the two
        // songs, and after that the selection is cleared.
        menu.performIdentifierAction(R.id.add_to_queue, 0);
        Host.run(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals(2, s.service.getActiveQueue().size());
        assertFalse(s.row("Moonlight").isActivated());

        s.row("Moonlight").performLongClick();
        // Deleting the one selected hit removes only Moonlight's y/b.wav and leaves Starlight's
        // y/c.wav.
        menu.performIdentifierAction(R.id.delete, 0);
        Host.run(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertFalse(new File(s.dir, "y/b.wav").exists());
        assertTrue(new File(s.dir, "y/c.wav").exists());
    }

    @Test
    public void optionsAreSavedAndSearchAgain() throws Exception {
        SearchScreen s = new SearchScreen(tmp.newFolder("music"));
        // Fuzzy search is on by default, so the misspelling "Moonlite" still finds Moonlight.
        assertEquals("Songs|Moonlight Bob ⋮|", s.type("Moonlite"));
        ((Toolbar) ((ViewGroup) s.search.getView()).getChildAt(0)).getMenu().performIdentifierAction(R.id.search_fuzzy, 0);
        SearchScreen.settle();
        // The toggle is saved to SettingsManager.
        assertFalse(SettingsManager.getInstance().getBoolean("search_fuzzy", true));
        // With fuzzy off the misspelling finds nothing, not even a header, while the inner
        // substring "oonl" still hits.
        assertEquals("", s.type("Moonlite"));
        assertEquals("Songs|Moonlight Bob ⋮|", s.type("oonl"));

        ((Toolbar) ((ViewGroup) s.search.getView()).getChildAt(0)).getMenu().performIdentifierAction(R.id.search_albums, 0);
        SearchScreen.settle();
        assertFalse(SettingsManager.getInstance().getBoolean("search_albums", true));
        // With album search off, "Night", whose only hit was the album, lists nothing.
        assertEquals("", s.type("Night"));
    }

    @Test
    public void hitsScoreAtLeastPointEightAndSortByScore() throws Exception {
        Object o = new Object();
        // A match in the first field scores 1.0 even when the case differs, the same match in the
        // second field scores 0.999, and an empty query scores 0.0.
        assertEquals(1.0, new SearchMatch(o, "song", "Sunrise Song").score, 1e-9);
        assertEquals(0.999, new SearchMatch(o, "night", "Day", "Night").score, 1e-9);
        assertEquals(0.0, new SearchMatch(o, "", "Night").score, 1e-9);

        File dir = tmp.newFolder("music");
        Host.song(dir, "a", 1, "Blue", "Al", "A", "Rock", 2000, 1);
        Host.song(dir, "b", 1, "Blues", "Al", "A", "Rock", 2000, 2);
        Host.song(dir, "c", 1, "Bluest", "Al", "A", "Rock", 2000, 3);
        Host.song(dir, "d", 1, "Green", "Al", "A", "Rock", 2000, 4);
        Host.device(dir);
        // For "Blues" the exact title comes first, then Bluest, then Blue, and Green is left out.
        assertEquals("[Blues, Bluest, Blue]", songHits("Blues"));
        // An empty query keeps every song, in library order.
        assertEquals("[Blue, Blues, Bluest, Green]", songHits(""));
        SettingsManager.getInstance().setBoolean("search_fuzzy", false);
        // Without fuzzy matching, "blues" finds only titles that contain it, ignoring case, and
        // the swapped letters of "Bleus" find nothing.
        assertEquals("[Blues, Bluest]", songHits("blues"));
        assertEquals("[]", songHits("Bleus"));
    }

    /** The song section's titles (the header dropped) that the pipeline finds for the query. */
    static String songHits(String query) {
        List rows = new ArrayList();
        // The titles are read right after the pipeline's onNext returns, so this relies on the
        // results reaching the observer during that call. An error fails the test.
        new SearchResultPipeline(new SearchRequest(null, query, null, null, 2), new ResultObserver() {
            public void onSubscribe(SubscriptionHandle h) {}
            public void onNext(Object v) { rows.addAll((List) v); }
            public void onError(Throwable t) { throw new AssertionError(t); }
        }, 2).onNext(Library.songs());
        List<String> titles = new ArrayList<>();
        // Index 0 is the section header, and when there are no hits rows is empty and "[]" is
        // returned.
        for (int i = 1; i < rows.size(); i++) titles.add(((SongView) rows.get(i)).song.title);
        return titles.toString();
    }
}
