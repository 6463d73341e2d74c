/*
 * Builds a search page that is ready for tests. The constructor writes three tagged songs, boots
 * MainActivity and opens search from the library toolbar, then keeps the folder, service, main
 * controller and search fragment. type sets the query, settle waits for results to land, rows and
 * text flatten the result list into strings, row finds one result, and menu works a row's overflow
 * popup. type, menu and the constructor all end with settle, so callers can assert right away.
 */
package com.lanlabex.bmplayer;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.search.SearchFragment;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.LibraryController;
import com.lanlabex.bmplayer.ui.fragments.MainController;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

/** The app started on a folder of three songs, its search page opened from the library toolbar (for the search and song-menu tests). */
final class SearchScreen {
    final File dir;
    final MusicService service;
    final MainController main;
    final SearchFragment search;

    SearchScreen(File dir) throws Exception {
        this.dir = dir;
        // Moonlight and Starlight share folder "y", artist Bob and album Night, so tests find them
        // as y/b.wav and y/c.wav under one Night album.
        Host.song(new File(dir, "x"), "a", 2, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(new File(dir, "y"), "b", 2, "Moonlight", "Bob", "Night", "Jazz", 2002, 2);
        Host.song(new File(dir, "y"), "c", 3, "Starlight", "Bob", "Night", "Jazz", 2002, 3);
        Host.device(dir);
        service = Host.service();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(1000);
        main = (MainController) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The top child is still the library here, and the last item of its toolbar menu opens
        // search.
        Menu menu = ((LibraryController) top()).toolbar.getMenu();
        menu.performIdentifierAction(menu.getItem(menu.size() - 1).getItemId(), 0);
        settle();
        search = (SearchFragment) top();
    }

    /**
     * The fragment now shown in the main controller's child container, used to check which page a
     * click opened.
     */
    androidx.fragment.app.q_2 top() { return main.getChildFragmentManager().findFragmentById(R.id.mainContainer); }

    /** Lets the background search finish and the main looper deliver it. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(100);
            Host.run(100);
        }
    }

    /** Types the text into the search field; returns the rows' texts, e.g. "Songs|Moonlight Bob ⋮|". */
    String type(String text) throws Exception {
        ((EditText) search.searchView).setText(text);
        settle();
        return rows();
    }

    String rows() {
        StringBuilder b = new StringBuilder();
        ViewGroup list = (ViewGroup) search.listView;
        // Each row is flattened, trimmed and ended with '|', so a header gives "Songs|" and a song
        // row gives "Moonlight Bob ⋮|".
        for (int i = 0; i < list.getChildCount(); i++) b.append(text(list.getChildAt(i)).trim()).append('|');
        return b.toString();
    }

    static String text(View v) {
        // Depth-first: each TextView adds its text and a space, and other leaves add nothing, so
        // an album row reads "Night Bob ".
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    View row(String title) {
        ViewGroup list = (ViewGroup) search.listView;
        // Matching the title plus a space keeps "Moon" from matching a "Moonlight" row, and the
        // first match in list order wins.
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i)).startsWith(title + " ")) return list.getChildAt(i);
        throw new AssertionError("no row " + title);
    }

    /** Opens the song row's overflow menu and picks the item. */
    void menu(String title, int item) throws Exception {
        ((ViewGroup) row(title)).getChildAt(2).performClick();
        // The row's third child is its overflow button, and clicking it records the popup as
        // Robolectric's latest.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        popup.dismiss();
        settle();
    }
}
