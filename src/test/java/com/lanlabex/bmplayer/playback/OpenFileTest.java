/*
 * Checks that a view intent naming a song file or a media-store uri makes that song current and
 * starts it, both when the app is launched with it and when it arrives later as a new intent. Both
 * tests set up the app through PlaybackTest.start, which writes four songs and binds the shared
 * MusicService. They then poll the service until a song is current. The second test also sends a
 * file from outside the library and an intent without data, and checks that the queue and the
 * current song stay as they were.
 */
package com.lanlabex.bmplayer.playback;

import static com.lanlabex.bmplayer.playback.PlaybackTest.current;
import static com.lanlabex.bmplayer.playback.PlaybackTest.service;
import static com.lanlabex.bmplayer.playback.PlaybackTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.lanlabex.bmplayer.Host;
import model.LibraryTest;
import model.SongEntry;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** A file or media-store uri sent by another app becomes the current song and plays. */
@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void viewIntentForAFilePlaysIt() throws Exception {
        File dir = tmp.newFolder();
        // The uri names s2.wav in the folder that start fills, so it is the library's third song,
        // Charlie, at index 2.
        List<SongEntry> songs = PlaybackTest.start(dir, new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(dir, "s2.wav"))));
        // The intent is handled asynchronously, so the test waits until the service has a current
        // song.
        LibraryTest.until(() -> current() != null);
        assertEquals("Charlie", current());
        // The queue holds only the opened song, so its string of initials is just C.
        assertEquals("C", titles(service.getPlayQueue()));
        assertTrue(service.isPlaying());
        // A position above zero shows that playback has actually advanced rather than only being
        // prepared.
        assertTrue(service.getPosition() > 0);
        assertEquals(1, PlaybackTest.playCount(songs.get(2)));
    }

    @Test
    public void mediaStoreUriOnNewIntentAndUnknownFiles() throws Exception {
        List<SongEntry> songs = PlaybackTest.start(tmp.newFolder(), new Intent(Intent.ACTION_MAIN));
        assertNull(service.currentSong);
        // newIntent delivers to the running activity, as a second open from another app would;
        // songs.get(1) is Bravo, addressed by its media-store uri.
        PlaybackTest.activity.newIntent(new Intent(Intent.ACTION_VIEW, songs.get(1).getUri()));
        LibraryTest.until(() -> current() != null);
        assertEquals("Bravo", current());
        assertTrue(service.isPlaying());

        // A file the media store does not know, or an intent without data, changes nothing.
        File other = Host.song(tmp.newFolder(), "x", 5, "Other", "Ann", "First", "Rock", 2001, 1);
        PlaybackTest.activity.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(other)));
        PlaybackTest.activity.newIntent(new Intent(Intent.ACTION_VIEW));
        // The sleep gives any background work time to start, and Host.run then drains the looper
        // so that a wrong change would show in the assertions below.
        Thread.sleep(500);
        Host.run(500);
        assertEquals("Bravo", current());
        assertEquals("B", titles(service.getPlayQueue()));
    }
}
