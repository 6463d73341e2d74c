/*
 * Drives the music service through the UI and through AppUtils calls, checking playing, pausing,
 * skipping, seeking, shuffle, repeat and play counts on a four-song queue. The static start helper
 * is also used by OpenFileTest and QueueTest. It writes the songs, sets up the device, fetches the
 * service and launches MainActivity, and leaves the service and the activity in static fields that
 * those classes read. The titles, current, playCount and row helpers turn service and view state
 * into short values for the assertions. A test must call start before any other helper, because
 * they all read the static service.
 */
package com.lanlabex.bmplayer.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.actions.ActionConsumer;
import app.util.AppUtils;
import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import model.Library;
import model.SongEntry;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import playback.service.PlaybackPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Playing, pausing, skipping, seeking, shuffle and repeat on the queue; play counts. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by start and shared through static imports, so it refers to the service of the most
     * recent start.
     */
    static MusicService service;
    /**
     * Controller of the activity that start launched; OpenFileTest delivers its new intents
     * through it.
     */
    static ActivityController<MainActivity> activity;

    /** Starts the app on four 5-second songs s0..s3 (Alpha to Delta) written to dir (unless there), with MusicService bound. */
    static List<SongEntry> start(File dir, Intent intent) throws Exception {
        String[] titles = {"Alpha", "Bravo", "Charlie", "Delta"};
        // Existing files are kept, so the helper never overwrites a song already in dir; track
        // numbers run from 1 to 4 in title order.
        for (int i = 0; i < 4; i++) if (!new File(dir, "s" + i + ".wav").exists()) Host.song(dir, "s" + i, 5, titles[i], "Ann", "First", "Rock", 2001, i + 1);
        Host.device(dir);
        service = Host.service();
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // One second of looper time, then a wait until the Alpha row is on screen, so the library
        // has loaded before Library.songs() is returned.
        Host.run(1000);
        model.LibraryTest.until(() -> row(activity.get().getWindow().getDecorView(), "Alpha") != null);
        return Library.songs();
    }

    static String titles(List<SongEntry> songs) {
        StringBuilder b = new StringBuilder();
        // Each song adds the first letter of its title, so a queue in library order reads ABCD and
        // Alpha, Charlie, Delta, Bravo reads ACDB.
        for (SongEntry s : songs) b.append(s.title.charAt(0));
        return b.toString();
    }

    static String current() {
        return service.currentSong == null ? null : service.currentSong.title;
    }

    /** The play count as the io thread writes it. */
    static int playCount(SongEntry song) throws InterruptedException {
        // Polls up to 50 times at 20 ms, about one second, while the count is still zero. It then
        // waits a further 100 ms so that a later increment can land. A count that never leaves
        // zero is returned as 0.
        for (int i = 0; i < 50 && song.getPlayCount(service) == 0; i++) Thread.sleep(20);
        Thread.sleep(100);
        return song.getPlayCount(service);
    }

    static View row(View v, String text) {
        // The text must match exactly; the row is the parent of the matching TextView, and that
        // parent is what callers click.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (View) v.getParent();
        // Depth-first search that descends only into view groups and returns the first match
        // found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tappedSongPlaysAndTheControlsActOnTheQueue() throws Exception {
        List<SongEntry> songs = start(tmp.newFolder(), new Intent(Intent.ACTION_MAIN));
        List<String> tracks = new ArrayList<>();
        // Records the track extra of each meta-changed broadcast, so the order in which songs were
        // announced can be checked.
        service.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { tracks.add(i.getStringExtra("track")); }
        }, new IntentFilter("com.lanlabex.bmplayer.metachanged"), Context.RECEIVER_NOT_EXPORTED);

        // Tapping Bravo queues the whole library in order, with Bravo current at index 1.
        row(activity.get().getWindow().getDecorView(), "Bravo").performClick();
        Host.run(1000);
        assertTrue(service.isPlaying());
        assertEquals("ABCD", titles(service.getPlayQueue()));
        assertEquals(1, service.queuePosition);
        // After one second of looper time the position is at least 1000 ms, and the duration is
        // the 5000 ms of the five-second files.
        assertTrue(AppUtils.getPlaybackPosition() >= 1000);
        assertEquals(5000, AppUtils.getPlaybackDuration());

        AppUtils.togglePlayback();
        // Taken just after pausing; a second of looper time must leave it unchanged.
        long paused = AppUtils.getPlaybackPosition();
        Host.run(1000);
        assertFalse(service.isPlaying());
        assertEquals(paused, AppUtils.getPlaybackPosition());
        AppUtils.togglePlayback();
        assertTrue(service.isPlaying());

        // sendUpdateMessage moves on from Bravo to Charlie.
        AppUtils.sendUpdateMessage();
        Host.run(10);
        assertEquals("Charlie", current());
        // Early in Charlie, previous goes back to Bravo instead of restarting Charlie.
        AppUtils.rewindOrPrevious(true);
        Host.run(10);
        assertEquals("Bravo", current());
        AppUtils.seekTo(3000);
        Host.run(10);
        assertTrue(AppUtils.getPlaybackPosition() >= 3000);
        // Past 2 s "previous" restarts the song.
        AppUtils.rewindOrPrevious(true);
        Host.run(10);
        assertEquals("Bravo", current());
        assertTrue(AppUtils.getPlaybackPosition() < 100);
        // Three announcements: Bravo on the tap, Charlie on the skip, Bravo on previous; the
        // restart at 3 s announces nothing.
        assertEquals("[Bravo, Charlie, Bravo]", tracks.toString());

        // Shuffle on moves the current song to the front of a queue that holds the same four
        // songs; shuffle off returns it to its library index 1.
        AppUtils.setShuffleMode(1);
        assertEquals(0, service.queuePosition);
        assertEquals("Bravo", service.getPlayQueue().get(0).title);
        assertEquals(new HashSet<>(songs), new HashSet<>(service.getPlayQueue()));
        AppUtils.setShuffleMode(0);
        assertEquals(1, service.queuePosition);

        // Repeat one plays the song again when it ends, and the replay counts.
        service.setRepeatMode(1);
        // 5.5 s of looper time lets the five-second Bravo end once, and repeat one starts it
        // again.
        Host.run(5500);
        assertEquals("Bravo", current());
        assertTrue(service.isPlaying());
        // Bravo reaches three counted plays with the repeat included, while Charlie, played once,
        // stays at one.
        assertEquals(3, playCount(songs.get(1)));
        assertEquals(1, playCount(songs.get(2)));
    }

    @Test
    public void endOfQueueStopsUnlessRepeatingWhileSkipsWrap() throws Exception {
        start(tmp.newFolder(), new Intent(Intent.ACTION_MAIN));
        // Starts at Delta, the last of four songs; without repeat, playback stops when Delta ends
        // and Delta stays current.
        AppUtils.playList(Library.songs(), 3, false, m -> { });
        Host.run(5500);
        assertFalse(service.isPlaying());
        assertEquals("Delta", current());

        // Next at the end of the queue wraps to Alpha and plays it; previous from Alpha wraps back
        // to Delta.
        AppUtils.sendUpdateMessage();
        Host.run(10);
        assertEquals("Alpha", current());
        assertTrue(service.isPlaying());
        AppUtils.rewindOrPrevious(false);
        Host.run(10);
        assertEquals("Delta", current());

        // Repeat mode 2 repeats the whole queue, so the end of Delta goes on to Alpha.
        service.setRepeatMode(2);
        Host.run(5500);
        assertEquals("Alpha", current());
        assertTrue(service.isPlaying());

        // Fast-forward held past the song's end goes on in the next song, at the overshoot.
        AppUtils.seekTo(1000);
        Host.run(10);
        PlaybackPresenter seeker = new PlaybackPresenter();
        // The first call starts the hold at zero and the second moves it on; the two arguments
        // stand as they are passed here.
        seeker.seekForward(0, 0);
        seeker.seekForward(1, 450);
        Host.run(10);
        assertEquals("Bravo", current());
        long position = AppUtils.getPlaybackPosition();
        // The assertion message carries the actual position, so a failure shows where playback
        // landed.
        assertTrue("at " + position, position >= 400 && position < 1000);
        // Rewind held past the start goes on at the end of the song before, also from 4 s in.
        AppUtils.seekTo(4000);
        Host.run(10);
        seeker.seekBackward(0, 0);
        seeker.seekBackward(1, 450);
        Host.run(10);
        assertEquals("Alpha", current());
        position = AppUtils.getPlaybackPosition();
        // The landing point must lie in the last 600 ms of Alpha, from 4400 ms up to the 5000 ms
        // end.
        assertTrue("at " + position, position >= 4400 && position < 5000);
    }

    @Test
    public void playListFromFirstRandomOrNothing() throws Exception {
        List<SongEntry> songs = start(tmp.newFolder(), new Intent(Intent.ACTION_MAIN));
        List<Object> messages = new ArrayList<>();
        // With action 4, an empty list produces a single message and leaves nothing current.
        new ActionConsumer(messages::add, 4).accept(new ArrayList<>());
        assertEquals("[Nothing to play]", messages.toString());
        assertNull(service.currentSong);

        // Action 2 starts some song from the list, chosen at random, so the test checks only that
        // it is a member of the list.
        new ActionConsumer(messages::add, 2).accept(songs);
        assertTrue(songs.contains(service.currentSong));
        assertTrue(service.isPlaying());

        // Playing from the first turns shuffle off unless it is to be remembered.
        AppUtils.setShuffleMode(1);
        // Action 4 plays from the first song. With shuffle on beforehand, it resets shuffle to 0
        // and restores library order, and it adds no message.
        new ActionConsumer(messages::add, 4).accept(songs);
        assertEquals(0, service.shuffleMode);
        assertEquals("Alpha", current());
        assertEquals("ABCD", titles(service.getPlayQueue()));
        assertEquals(1, messages.size());
    }
}
