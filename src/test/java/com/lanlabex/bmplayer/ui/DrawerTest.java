/*
 * Tests the main drawer. Each menu entry opens its screen and back returns to the library, and the
 * toggle arrow, the selected group and the lock mode follow opening, choosing and pushed pages.
 * The Screens helpers start the activity and tap, read and settle it. page reads the text of the
 * main container, with items separated by bars as the expected strings show.
 */
package com.lanlabex.bmplayer.ui;

import static com.lanlabex.bmplayer.ui.Screens.*;
import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.LibraryController;
import com.lanlabex.bmplayer.ui.fragments.MainController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu screens and the drawer: groups, toggle arrow, lock. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static String page(MainActivity a) {
        return texts(a.findViewById(R.id.mainContainer));
    }

    @Test
    public void menuScreensOpen() throws Exception {
        MainActivity a = start(tmp.newFolder("music"), 2).get();
        drawer(a, "Equalizer");
        // The page text is passed as the message, so a failure shows the whole screen.
        assertTrue(page(a), page(a).startsWith("Equalizer|Enabled|"));
        a.onBackPressed();
        drawer(a, "Settings");
        assertTrue(page(a).startsWith("Settings|"));
        a.onBackPressed();
        drawer(a, "Support");
        assertTrue(page(a).startsWith("Support|Rate this app"));
        a.onBackPressed();
        // Lets the back transition finish before the library text is read.
        settle();
        assertTrue(page(a).startsWith("Library|Songs|"));
    }

    @Test
    public void drawerHighlightsTheChosenGroupAndFollowsTheToggle() throws Exception {
        MainActivity a = start(tmp.newFolder("music"), 2).get();
        LibraryController library = (LibraryController) ((MainController) a.getSupportFragmentManager()
                .findFragmentById(R.id.main_container)).getChildFragmentManager().findFragmentByTag("LibraryController");
        View nav = null;
        // The last ImageButton child of the toolbar is taken as the navigation button.
        for (int i = 0; i < library.toolbar.getChildCount(); i++) if (library.toolbar.getChildAt(i) instanceof ImageButton) nav = library.toolbar.getChildAt(i);
        nav.performClick();
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.START));
        // Progress 1 is the arrow's state with the drawer open; it returns to 0 once the drawer
        // closes.
        assertEquals(1f, library.drawerToggle.arrowDrawable.progress, 0f);
        View drawer = a.findViewById(R.id.drawer_container);
        assertEquals("Library|Sleep timer|Equalizer|Settings|Support|", texts(drawer));
        // The activity's layouts get their views from the compat view inflater.
        assertTrue(find(drawer, "Library") instanceof androidx.appcompat.widget.s_2);
        tap(drawer, "Library");
        // The selection is set on the row, the parent of the Library text view.
        assertTrue(((View) find(drawer, "Library").getParent()).isSelected());
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(0f, library.drawerToggle.arrowDrawable.progress, 0f);
        // A pushed page registers a drawer callback: the drawer is locked until back on the library.
        drawer(a, "Settings");
        // Lock mode 1 on a pushed page keeps the nav button from opening the drawer; back to the
        // library restores mode 0.
        assertEquals(1, a.drawerLayout.lockMode);
        nav.performClick();
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.START));
        a.onBackPressed();
        assertEquals(0, a.drawerLayout.lockMode);
    }
}
