package com.lanlabex.bmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import app.actions.ActionConsumer;
import app.actions.MenuItemClickHandler;
import app.ui.CallbackHub;
import app.view.DeleteDialog;

import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;

import model.Genre;
import model.Library;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J14: the menus of selected artists (mode 0) and albums (mode 1), a collection's menu; a received list played. */
@RunWith(RobolectricTestRunner.class)
public class SelectionMenuTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void selectedArtistsAndAlbumsPlayNextQueueAndDelete() throws Exception {
        File dir = tmp.newFolder("music");
        Host.song(dir, "a", 2, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(dir, "b", 2, "Moonlight", "Bob", "Night", "Jazz", 2002, 1);
        Host.song(dir, "c", 2, "Starlight", "Bob", "Night", "Jazz", 2002, 2);
        Host.device(dir);
        MusicService service = Host.service();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(1000);
        app.callbacks.ValueCallback show = v -> ((DeleteDialog) v).show(activity.getSupportFragmentManager());

        // A received list plays from its first song; an empty one changes nothing (shuffle mode 2).
        new ActionConsumer(show, 2).accept(Collections.emptyList());
        new ActionConsumer(show, 4).accept(Library.songs().subList(2, 3));
        List artists = Library.artists(), albums = Library.albums();
        MenuItemClickHandler artistMenu = new MenuItemClickHandler(() -> new ArrayList(artists.subList(1, 2)), activity, null, show, 0);
        MenuItemClickHandler albumMenu = new MenuItemClickHandler(() -> new ArrayList(albums.subList(0, 1)), activity, null, show, 1);

        artistMenu.onMenuItemClick(new RoboMenuItem(R.id.play_next));
        Host.run(100);
        assertEquals("[Sunrise Song, Moonlight, Starlight]", SongMenuTest.titles(service.getActiveQueue()).toString());
        assertEquals("2 songs added to the queue", ShadowToast.getTextOfLatestToast());
        albumMenu.onMenuItemClick(new RoboMenuItem(R.id.add_to_queue));
        Host.run(100);
        assertEquals("[Sunrise Song, Moonlight, Starlight, Sunrise Song]", SongMenuTest.titles(service.getActiveQueue()).toString());

        for (Genre g : Library.genres()) if (g.name.equals("Jazz")) new CallbackHub(activity, g, null, 4).onMenuItemClick(new RoboMenuItem(R.id.play));
        Host.run(100);
        assertEquals("[Moonlight, Starlight]", SongMenuTest.titles(service.getActiveQueue()).toString());

        new MenuItemClickHandler(() -> new ArrayList(albums.subList(1, 2)), activity, null, show, 1).onMenuItemClick(new RoboMenuItem(R.id.delete));
        Host.run(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertFalse(new File(dir, "b.wav").exists());
        assertFalse(new File(dir, "c.wav").exists());
        assertEquals("[]", SongMenuTest.titles(service.getActiveQueue()).toString());

        new MenuItemClickHandler(() -> new ArrayList(artists.subList(0, 1)), activity, null, show, 0).onMenuItemClick(new RoboMenuItem(R.id.delete));
        Host.run(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals("[]", SongMenuTest.titles(Library.songs()).toString());
    }
}
