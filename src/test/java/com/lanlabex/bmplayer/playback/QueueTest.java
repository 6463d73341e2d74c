/*
 * Tests how the queue-editing actions change the service's play queue. It covers play next and add
 * to queue with their count toasts, and moving and removing rows while the current song is kept.
 * Both tests start from PlaybackTest.start and read state through its static service, current and
 * titles helpers, and they compare strings of title initials.
 */
package com.lanlabex.bmplayer.playback;

import static com.lanlabex.bmplayer.playback.PlaybackTest.current;
import static com.lanlabex.bmplayer.playback.PlaybackTest.service;
import static com.lanlabex.bmplayer.playback.PlaybackTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.actions.ActionConsumer;
import app.actions.ToastConsumer;
import app.util.AppUtils;
import model.SongEntry;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Play next and add to queue with their count toast; moving and removing queue rows. */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playNextAndAddToQueueToastTheCount() throws Exception {
        List<SongEntry> songs = PlaybackTest.start(tmp.newFolder(), new Intent(Intent.ACTION_MAIN));
        // Queue A B, with Alpha current.
        AppUtils.playList(songs.subList(0, 2), 0, false, m -> { });
        List<SongEntry> two = new ArrayList<>(songs.subList(2, 4));
        // Mode 0 inserts the two songs right after the current one, which pushes B behind them:
        // ACDB.
        new ToastConsumer(null, PlaybackTest.activity.get(), 0).accept(two);
        assertEquals("ACDB", titles(service.getPlayQueue()));
        assertEquals("2 songs added to the queue", ShadowToast.getTextOfLatestToast());
        // Mode 1 appends at the end; duplicates are allowed, so Alpha appears twice and the first
        // Alpha stays current.
        new ActionConsumer(new ToastConsumer(null, PlaybackTest.activity.get(), 1), 3).accept(songs.subList(0, 1));
        assertEquals("ACDBA", titles(service.getPlayQueue()));
        assertEquals("1 song added to the queue", ShadowToast.getTextOfLatestToast());
        assertEquals("Alpha", current());

        // In shuffle "play next" follows the current song in the shuffled order; the ordered list gets it at its end.
        AppUtils.setShuffleMode(1);
        // In shuffle, getPlayQueue is the shuffled order, so Bravo lands right after the current
        // song at index 1; service.playlist, the ordered list, gets it appended.
        AppUtils.enqueueNext(m -> { }, songs.subList(1, 2));
        assertEquals("Bravo", service.getPlayQueue().get(1).title);
        assertEquals("ACDBAB", titles(service.playlist));
    }

    @Test
    public void movingAndRemovingKeepTheCurrentSong() throws Exception {
        List<SongEntry> songs = PlaybackTest.start(tmp.newFolder(), new Intent(Intent.ACTION_MAIN));
        // Queue ABCD with Bravo current at index 1.
        AppUtils.playList(songs, 1, false, m -> { });
        // Moving A from index 0 to 3 shifts Bravo down to index 0, and the current index follows
        // it.
        AppUtils.moveQueueItem(0, 3);
        assertEquals("BCDA", titles(service.getPlayQueue()));
        assertEquals(0, service.queuePosition);
        // A target of 9, past the end, acts as the last slot, so B goes from the front to the end
        // and the index follows it to 3.
        AppUtils.moveQueueItem(0, 9);
        assertEquals("CDAB", titles(service.getPlayQueue()));
        assertEquals(3, service.queuePosition);
        // Moving A from index 2 to 0 pushes C and D to the right, and B stays at 3.
        AppUtils.moveQueueItem(2, 0);
        assertEquals("ACDB", titles(service.getPlayQueue()));
        assertEquals(3, service.queuePosition);

        // Removing Alpha, which sits before the current song, lowers the index by one, from 3 to
        // 2.
        AppUtils.removeFromQueue(songs.subList(0, 1));
        assertEquals("CDB", titles(service.getPlayQueue()));
        assertEquals(2, service.queuePosition);
        // Removing the playing song (with one before it) plays the one after it.
        AppUtils.playList(songs, 2, false, m -> { });
        // With C current at index 2, this removes one song before it and the current song itself,
        // so D, which followed it, becomes current and plays.
        AppUtils.removeFromQueue(List.of(songs.get(0), songs.get(2)));
        assertEquals("BD", titles(service.getPlayQueue()));
        assertEquals("Delta", current());
        assertTrue(service.isPlaying());

        // Removing the remaining songs empties the queue, clears the current song and stops
        // playback.
        AppUtils.removeFromQueue(List.of(songs.get(1), songs.get(3)));
        assertEquals(0, service.getPlayQueue().size());
        assertNull(service.currentSong);
        assertFalse(service.isPlaying());

        // Into an empty queue the first added song becomes current without playing.
        AppUtils.enqueueTracks(m -> { }, songs.subList(3, 4));
        assertEquals("Delta", current());
        assertFalse(service.isPlaying());
    }
}
