/*
 * Tests the cover screen activity on a fake device holding two 2-second songs, with the playback
 * service running. After each action the main looper runs for 100 ms so broadcasts and service
 * callbacks reach the activity before its titleView, artistView and playButton are read. The play
 * button's state is read as the drawable resource it was created from, either ic_play or ic_pause.
 */
package com.lanlabex.bmplayer.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import app.util.AppUtils;

import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.R;

import model.Library;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The QuickCircle cover screen follows cover events and playback, and its buttons drive it. */
@RunWith(RobolectricTestRunner.class)
public class QCircleActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void device() throws Exception {
        File dir = tmp.newFolder("music");
        // Both songs sit straight in the music folder, with no subfolders.
        Host.song(dir, "a", 2, "Sunrise Song", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(dir, "b", 2, "Moonlight", "Bob", "Night", "Jazz", 2002, 2);
        Host.device(dir);
        Host.service();
    }

    /** The cover is closed: the cover screen opens. */
    QCircleActivity open() {
        // setup() takes the activity through create, start and resume, as when the cover is
        // closed.
        QCircleActivity cover = Robolectric.buildActivity(QCircleActivity.class).setup().get();
        Host.run(100);
        return cover;
    }

    void click(QCircleActivity cover, int id) {
        cover.findViewById(id).performClick();
        Host.run(100);
    }

    int playIcon(QCircleActivity cover) {
        // Robolectric's drawable shadow keeps the resource id the drawable was loaded from, which
        // tells the two icons apart.
        return shadowOf(cover.playButton.getDrawable()).getCreatedFromResId();
    }

    /** Opened while a song plays, it shows that song; then it follows the buttons. */
    @Test
    public void followsPlaybackAndButtons() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Playback starts before the cover screen exists, so the screen must show the current song
        // on opening rather than wait for a later change; index 0 of the list is Moonlight.
        AppUtils.playList(Library.songs(), 0, false, null);
        QCircleActivity cover = open();
        assertEquals("Moonlight", cover.titleView.getText().toString());
        assertEquals("Bob", cover.artistView.getText().toString());
        assertEquals(R.drawable.ic_pause, playIcon(cover));
        // Next moves to Sunrise Song; play_pause then pauses, and prev returns to Moonlight with
        // the pause icon, so playback is on again.
        click(cover, R.id.next);
        assertEquals("Sunrise Song", cover.titleView.getText().toString());
        assertEquals("Alice", cover.artistView.getText().toString());
        click(cover, R.id.play_pause);
        assertEquals(false, AppUtils.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon(cover));
        click(cover, R.id.prev);
        assertEquals("Moonlight", cover.titleView.getText().toString());
        assertEquals(R.drawable.ic_pause, playIcon(cover));
        // Paused elsewhere (the app or a headset), the play-state broadcast turns the icon.
        AppUtils.togglePlayback();
        Host.run(100);
        assertEquals(R.drawable.ic_play, playIcon(cover));
    }

    /** Cover closed (1): shown over the lock screen. Cover opened (0): MainActivity takes over. Close button: finishes. */
    @Test
    public void coverEventsAndClose() throws Exception {
        QCircleActivity cover = open();
        // One Intent is reused: each putExtra overwrites the state extra before the next send.
        Intent event = new Intent("com.lge.android.intent.action.ACCESSORY_COVER_EVENT");
        RuntimeEnvironment.getApplication().sendBroadcast(event.putExtra("com.lge.intent.extra.ACCESSORY_COVER_STATE", 1));
        Host.run(100);
        // State 1 adds FLAG_SHOW_WHEN_LOCKED to the window and keeps the activity running.
        assertTrue((cover.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue(!cover.isFinishing());
        RuntimeEnvironment.getApplication().sendBroadcast(event.putExtra("com.lge.intent.extra.ACCESSORY_COVER_STATE", 0));
        Host.run(100);
        // State 0 starts MainActivity and finishes the cover screen.
        assertEquals(MainActivity.class.getName(), shadowOf(cover).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cover.isFinishing());
        // A second instance checks the close button apart from any cover event.
        QCircleActivity other = Robolectric.buildActivity(QCircleActivity.class).setup().get();
        click(other, R.id.qcircle_close);
        assertTrue(other.isFinishing());
    }
}
