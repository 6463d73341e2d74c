/*
 * Exercises the settings dialogs end to end through the Screens helpers: each test starts
 * MainActivity on a two-song music folder, changes state either straight in the database or by
 * drawer and dialog taps, and then checks the visible texts joined by '|'. The folder helper
 * writes rows into the inclexcl table and announces the change, and settle() after it lets the
 * library reload reach the screen. The tab-order tests read the result both from the library shown
 * behind the dialog and from the default SharedPreferences. The theme test calls app.get() again
 * after each theme pick because the pick recreates the activity.
 */
package com.lanlabex.bmplayer.ui;

import static com.lanlabex.bmplayer.ui.Screens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import app.artwork.ArtworkLoader;
import app.data.TableDatabase;
import com.lanlabex.bmplayer.R;
import com.google.android.gms.internal.ads.pl;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.LibraryController;
import com.lanlabex.bmplayer.ui.fragments.LibraryTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** Settings dialogs: included / excluded folders, library tab order, theme. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Type 0 marks an included folder and 1 an excluded one, as the tests below rely on; an
     * include list limits the library to its folders.
     */
    static void folder(File path, int type) {
        TableDatabase db = pl.e().d();
        ContentValues v = new ContentValues();
        v.put("path", path.getPath());
        v.put("type", type);
        // The row is written through the raw SQLite helper, so the table is then named in
        // notifyTables to announce the change to whatever watches inclexcl.
        db.helper.getWritableDatabase().insert("inclexcl", null, v);
        db.notifyTables(Collections.singleton("inclexcl"));
    }

    @Test
    public void clearedExcludeListBringsSongsBack() throws Exception {
        // TemporaryFolder gives each test a fresh music folder, deleted afterwards.
        File dir = tmp.newFolder("music");
        MainActivity a = start(dir, 2).get();
        View screen = a.getWindow().getDecorView();
        // Excluding folder b takes Moonlight off the list; settle() lets the reload land before
        // the check below.
        folder(new File(dir, "b"), 1);
        settle();
        assertFalse(texts(screen).contains("Moonlight"));
        drawer(a, "Settings");
        // The dialog lists the stored excluded paths, so b's full path shows; the negative button
        // then clears the whole list, as the toast confirms.
        tap(screen, "Excluded folders");
        assertTrue(texts(dialogView()).contains(new File(dir, "b").getPath()));
        button(Dialog.BUTTON_NEGATIVE);
        assertEquals("Excluded folders cleared", ShadowToast.getTextOfLatestToast());
        tap(screen, "Excluded folders");
        // Reopened after clearing, the dialog shows its empty-state row; the positive button only
        // closes it.
        assertTrue(texts(dialogView()).contains("No excluded folders"));
        button(Dialog.BUTTON_POSITIVE);
        // Back leaves settings, and both songs are listed again as title and artist pairs,
        // Moonlight above Sunrise Song.
        a.onBackPressed();
        settle();
        assertTrue(texts(screen).contains("Moonlight|Bob|Sunrise Song|Alice|"));
    }

    @Test
    public void includeAndExcludeListsAreKeptApart() throws Exception {
        File dir = tmp.newFolder("music");
        MainActivity a = start(dir, 2).get();
        View screen = a.getWindow().getDecorView();
        // Folder a is included and b excluded, so only Sunrise Song stays on screen.
        folder(new File(dir, "a"), 0);
        folder(new File(dir, "b"), 1);
        settle();
        // An include list shows only its folders.
        assertTrue(texts(screen).contains("Sunrise Song"));
        assertFalse(texts(screen).contains("Moonlight"));
        drawer(a, "Settings");
        tap(screen, "Included folders");
        // The included dialog holds only a's path, never b's, so the two lists come from the same
        // table but stay apart by type.
        assertFalse(texts(dialogView()).contains(new File(dir, "b").getPath()));
        button(Dialog.BUTTON_NEGATIVE);
        assertEquals("Included folders cleared", ShadowToast.getTextOfLatestToast());
        // Clearing the included folders leaves the excluded one; a tap on its row removes it.
        tap(screen, "Excluded folders");
        // Tapping the row with b's path removes that entry at once while the dialog stays open.
        tap(dialogView(), new File(dir, "b").getPath());
        assertFalse(texts(dialogView()).contains(new File(dir, "b").getPath()));
        // With both lists emptied, no row of either type is left in inclexcl.
        assertEquals(0, pl.e().d().helper.getReadableDatabase().rawQuery("SELECT * FROM inclexcl", null).getCount());
    }

    @Test
    public void savedTabOrderShowsInTheLibrary() throws Exception {
        MainActivity a = start(tmp.newFolder("music"), 2).get();
        View screen = a.getWindow().getDecorView();
        drawer(a, "Settings");
        tap(screen, "Library tabs");
        // The second child of the row holding Albums is the button that moves it; the result below
        // shows Albums moved above Songs.
        View albums = find(dialogView(), "Albums");
        ((ViewGroup) albums.getParent()).getChildAt(1).performClick();
        // Tapping the Genres name itself leaves Genres out of the library, as the check at the end
        // shows.
        find(dialogView(), "Genres").performClick();
        button(Dialog.BUTTON_POSITIVE);
        a.onBackPressed();
        settle();
        assertTrue(texts(screen).contains("Library|Albums|Songs|Artists|"));
        assertFalse(texts(screen).contains("Genres"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        // Tab 1 rebuilt from the saved preferences reads position 0, so the new order was stored
        // and not only shown.
        assertEquals(0, new LibraryTab(1, LibraryController.PAGE_TITLES[1], prefs).position);
    }

    @Test
    public void tabsChangedReachesTheShownLibraryAndCancelKeepsTheOrder() throws Exception {
        MainActivity a = start(tmp.newFolder("music"), 2).get();
        View screen = a.getWindow().getDecorView();
        // The dialog is opened directly, so the library stays on screen behind it and its tab
        // strip can be read right after a button.
        LibraryTab.dialog(a).show();
        ((ViewGroup) find(dialogView(), "Artists").getParent()).getChildAt(1).performClick();
        // Cancel drops the Artists move: the default order stays.
        button(Dialog.BUTTON_NEGATIVE);
        assertTrue(texts(screen).contains("Songs|Albums|Artists|Genres|"));
        // Songs is already first, so its move button leaves it there, while Genres moves above
        // Artists; OK applies this to the shown library without leaving it.
        LibraryTab.dialog(a).show();
        ((ViewGroup) find(dialogView(), "Songs").getParent()).getChildAt(1).performClick();
        ((ViewGroup) find(dialogView(), "Genres").getParent()).getChildAt(1).performClick();
        button(Dialog.BUTTON_POSITIVE);
        assertTrue(texts(screen).contains("Songs|Albums|Genres|Artists|"));
    }

    @Test
    public void themeChoiceRecreatesTheScreenAndReachesPlaceholders() throws Exception {
        // Clearing the singleton makes getInstance build a new loader for this run, whose enabled
        // flag the theme picks are then seen to change.
        ArtworkLoader.instance = null;
        ActivityController<MainActivity> app = start(tmp.newFolder("music"), 2);
        MainActivity first = app.get();
        ArtworkLoader placeholders = ArtworkLoader.getInstance();
        drawer(first, "Settings");
        tap(first.getWindow().getDecorView(), "Theme");
        // Picking Light recreates the activity, so app.get() now returns a different instance with
        // the light theme and the songs reloaded.
        tap(dialogView(), "Light");
        MainActivity light = app.get();
        assertNotSame(first, light);
        assertEquals(R.style.Theme_DraculaPlayer_Light, light.getThemeResId());
        assertTrue(texts(light.getWindow().getDecorView()).contains("Sunrise Song"));
        // The light theme switches artwork placeholders off; going back to dark switches them on
        // again.
        assertFalse(placeholders.enabled);
        // The drawer arrow takes the theme's colour: dark on the light theme, light on the dark one.
        assertTrue(android.graphics.Color.luminance(model.LibraryTest.library(light).drawerToggle.arrowDrawable.paint.getColor()) < 0.5f);
        // Settings is opened again on the recreated activity, as the first one's views are no
        // longer shown.
        drawer(light, "Settings");
        tap(light.getWindow().getDecorView(), "Theme");
        tap(dialogView(), "Dark");
        assertEquals(R.style.Theme_DraculaPlayer_Dark, app.get().getThemeResId());
        assertTrue(placeholders.enabled);
        assertTrue(android.graphics.Color.luminance(model.LibraryTest.library(app.get()).drawerToggle.arrowDrawable.paint.getColor()) > 0.5f);
    }
}
