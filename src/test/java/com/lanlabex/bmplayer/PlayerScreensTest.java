/*
 * Plays the app's start on a 411 by 891 dp screen with three 200 s songs and checks that the
 * player, mini player, up-next bar and queue list follow the MusicService. playAlpha builds the
 * library and taps the first song; settle pumps the main looper, waits for worker threads and
 * pumps again, and the tests go through it after each action. Touches and swipes are sent as raw
 * MotionEvents, and the queue list's rows are read as TextViews, whose bold style marks the
 * current song.
 */
package com.lanlabex.bmplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.ui.activities.MainActivity;
import com.lanlabex.bmplayer.ui.fragments.MainController;
import com.lanlabex.bmplayer.ui.fragments.MiniPlayerFragment;
import com.lanlabex.bmplayer.ui.fragments.PlayerFragment;
import com.lanlabex.bmplayer.ui.fragments.QueueFragment;
import com.lanlabex.bmplayer.ui.fragments.QueuePagerFragment;
import com.lanlabex.bmplayer.ui.views.UpNextView;

import app.util.AppUtils;
import core.AppPrefs;
import model.SongEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The player, mini player, up-next bar and queue screen on the start while a song plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlayerScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    MusicService service;
    View root;
    MainController main;

    /** The start with three 200 s songs; the user taps "Alpha" in the library. */
    void playAlpha() throws Exception {
        File dir = tmp.newFolder("music");
        Host.song(dir, "a", 200, "Alpha", "Alice", "Morning", "Rock", 2001, 1);
        Host.song(dir, "b", 200, "Beta", "Bob", "Night", "Jazz", 2002, 2);
        Host.song(dir, "c", 200, "Gamma", "Alice", "Morning", "Rock", 2001, 3);
        Host.device(dir);
        service = Host.service();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Host.run(1000);
        root = activity.getWindow().getDecorView();
        main = (MainController) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Screens.find returns the view showing the text, which may sit inside the clickable row;
        // the loop below climbs to the first ancestor with a click listener.
        View row = com.lanlabex.bmplayer.ui.Screens.find(root, "Alpha");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle(0);
        assertTrue(service.isPlaying());
    }

    /** Lets ms pass on the main looper, then delivers what the worker threads posted. */
    static void settle(long ms) throws InterruptedException {
        Host.run(ms);
        // A real sleep, since worker threads run on wall-clock time; the second run delivers what
        // they posted meanwhile.
        Thread.sleep(300);
        Host.run(0);
    }

    /**
     * Looks up by tag in the main controller's child fragment manager; callers cast the result.
     */
    q_2 screen(String tag) { return main.getChildFragmentManager().findFragmentByTag(tag); }

    static UpNextView upNext(View v) {
        if (v instanceof UpNextView) return (UpNextView) v;
        // Depth-first search that returns the first UpNextView found, or null if there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            UpNextView found = upNext(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and metaState is 0, so each call is one
        // independent event.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    List<String> queueTitles() {
        List<String> titles = new ArrayList<>();
        for (SongEntry s : service.getPlayQueue()) titles.add(s.title);
        return titles;
    }

    @Test
    public void playerFollowsTheService() throws Exception {
        playAlpha();
        PlayerFragment player = (PlayerFragment) screen("PlayerFragment");
        MiniPlayerFragment mini = (MiniPlayerFragment) screen("MiniPlayerFragment");
        assertEquals("Alpha", player.titleView.getText().toString());
        assertEquals("Alice", player.artistView.getText().toString());
        assertEquals("Morning", player.albumView.getText().toString());
        // The position of the current song in the three-song queue.
        assertEquals("1 / 3", player.queueView.getText().toString());
        assertEquals("Alpha", mini.titleView.getText().toString());
        assertNotNull(com.lanlabex.bmplayer.ui.Screens.find(root, "Beta"));  // the up-next bar
        assertNotNull(com.lanlabex.bmplayer.ui.Screens.find(root, "Alpha\nAlice"));  // the now-playing pager

        // The position moves: 5 s later it reads 00:05 and the time left -03:15.
        settle(5000);
        assertEquals("00:05", player.positionView.getText().toString());
        // A 200 s song at 5 s leaves 200 - 5 = 195 s, shown as -03:15; the seek bar counts whole
        // seconds.
        assertEquals("-03:15", player.timeView.getText().toString());
        assertEquals(5, player.seekBar.getProgress());
        // Without the remaining-time setting the total is shown.
        AppPrefs.getInstance().edit().putBoolean("pref_display_remaining_time", false).commit();
        settle(0);
        // The 200 s total reads 03:20.
        assertEquals("03:20", player.timeView.getText().toString());

        // Play / pause (posted), shuffle and repeat follow the service.
        player.playButton.performClick();
        settle(300);
        assertFalse(service.isPlaying());
        mini.playButton.performClick();
        settle(300);
        assertTrue(service.isPlaying());
        upNext(root).playButton.performClick();
        settle(300);
        assertFalse(service.isPlaying());
        // Paused, the time blinks with the 500 ms tick.
        Set<Integer> seen = new HashSet<>();
        // Eight samples 250 ms apart cover 2 s, four 500 ms ticks, so both the visible and the
        // invisible state must turn up.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(250);
            Host.run(0);
            seen.add(player.timeView.getVisibility());
        }
        assertEquals(Set.of(View.VISIBLE, View.INVISIBLE), seen);
        player.shuffleButton.performClick();
        settle(0);
        assertEquals(1, service.shuffleMode);
        assertEquals("Shuffle on", player.shuffleButton.getText().toString());
        player.repeatButton.performClick();
        settle(0);
        assertEquals(2, service.repeatMode);
        assertEquals("Repeat all", player.repeatButton.getText().toString());
    }

    @Test
    public void heldSeekButtonSeeksFasterAndMiniPlayerSwipes() throws Exception {
        playAlpha();
        PlayerFragment player = (PlayerFragment) screen("PlayerFragment");
        long start = service.getPosition();
        // Holding next down seeks through the song rather than skipping, and the seek speeds up
        // the longer it is held.
        touch(player.nextButton, MotionEvent.ACTION_DOWN, 5, 5);
        Host.run(2500);
        long early = service.getPosition() - start;
        Host.run(6000);
        touch(player.nextButton, MotionEvent.ACTION_UP, 5, 5);
        Host.run(0);
        long late = service.getPosition() - start;
        // About 2 s held moves ~20 s; 6 s more move over 100 s; the song is still Alpha (no click).
        assertTrue("early " + early, early > 10000 && early < 30000);
        // Over the first 2.5 s the position must move between 10 and 30 s; over the next 6 s by
        // more than 100 s, above 16 s per second held.
        assertTrue("late " + late, late - early > 100000);
        // Lifting after a hold does not count as a click, so the song stays Alpha.
        assertEquals("Alpha", service.currentSong.title);

        // A left swipe on the mini player goes to the next song, a right swipe back.
        MiniPlayerFragment miniPlayer = (MiniPlayerFragment) screen("MiniPlayerFragment");
        View mini = miniPlayer.getView();
        int width = miniPlayer.titleView.getWidth();
        // The title must be wider than 150 px so the swipe covers a real distance.
        assertTrue(width > 150);
        // From width - 10 to 10 is a left swipe; e.g. at width 400 the touch runs from 390 to 10.
        swipe(mini, width - 10, 10);
        assertEquals("Beta", service.currentSong.title);
        assertEquals("Beta", miniPlayer.titleView.getText().toString());
        assertNotNull(com.lanlabex.bmplayer.ui.Screens.find(root, "Beta\nBob"));  // the now-playing pager
        swipe(mini, 10, width - 10);
        assertEquals("Alpha", service.currentSong.title);
        // A tap opens the player sheet.
        mini.performClick();
        // A tap on the mini player makes sheet 1 current in the controller's multi-sheet view.
        assertEquals(1, main.multiSheetView.currentSheet);
    }

    static void swipe(View v, float fromX, float toX) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        // Two moves at one and two thirds of the way, 20 ms apart; from 390 to 10 they pass 263.3
        // and 136.7, while y drifts by only two pixels in all.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX * 2 + toX) / 3, 21, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, (fromX + toX * 2) / 3, 22, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 22, 0));
        settle(0);
    }

    @Test
    public void queueScreenMarksTheSongAndReorders() throws Exception {
        playAlpha();
        QueueFragment queue = (QueueFragment) screen("QueueFragment");
        RecyclerView list = queue.list;
        assertEquals(List.of("Alpha - Alice", "Beta - Bob", "Gamma - Alice"), rows(list));
        assertEquals(0, marked(list));

        // Drag Gamma (held) onto the first row: on screen and in the service.
        float gammaY = list.getChildAt(2).getTop() + 5, firstY = list.getChildAt(0).getTop() + 5;
        // Rows are located by their tops plus 5 px, so each touch lands inside the row.
        touch(list, MotionEvent.ACTION_DOWN, 10, gammaY);
        // Holding one second before moving starts the drag.
        Host.run(1000);
        touch(list, MotionEvent.ACTION_MOVE, 10, firstY);
        touch(list, MotionEvent.ACTION_UP, 10, firstY);
        // The rows and the service's queue already show the move before any settle; the bold mark
        // follows only once the looper runs.
        assertEquals(List.of("Gamma - Alice", "Alpha - Alice", "Beta - Bob"), rows(list));
        assertEquals(List.of("Gamma", "Alpha", "Beta"), queueTitles());
        settle(0);
        // Alpha, still current, is now the second row.
        assertEquals(1, marked(list));
        QueuePagerFragment pager = (QueuePagerFragment) screen("PlayerFragment").getChildFragmentManager().findFragmentByTag("QueuePagerFragment");
        assertEquals("Gamma", pager.items.get(0).song.title);
        // The now-playing pager lists Gamma first and sits on position 1, Alpha.
        assertEquals(1, pager.position);

        // "Play next" on the Gamma row (before the current song) puts it right after Alpha.
        playNext(list, 0);
        assertEquals(List.of("Alpha", "Gamma", "Beta"), queueTitles());
        assertEquals(List.of("Alpha - Alice", "Gamma - Alice", "Beta - Bob"), rows(list));
        // Alpha is back on top and still current, so the mark is on row 0.
        assertEquals(0, marked(list));
        // With the last song current, "play next" on it keeps the queue (the slot after it is past the end).
        AppUtils.sendUpdateMessage();
        settle(0);
        AppUtils.sendUpdateMessage();
        settle(0);
        // After the two update messages the marked row is 2, the last one.
        assertEquals(2, marked(list));
        playNext(list, 2);
        // Play next on the current last song leaves the queue unchanged.
        assertEquals(List.of("Alpha", "Gamma", "Beta"), queueTitles());

        // A queue change rebuilds the rows.
        service.enqueue(3, List.of(service.getPlayQueue().get(0)));
        settle(0);
        // Alpha enqueued again at index 3 makes four rows.
        assertEquals(4, rows(list).size());

        // A tap on a row plays it.
        float y = list.getChildAt(1).getTop() + 5;
        touch(list, MotionEvent.ACTION_DOWN, 10, y);
        touch(list, MotionEvent.ACTION_UP, 10, y);
        settle(0);
        // Row 1 is Gamma, so the tap plays it and moves the mark there.
        assertEquals("Gamma", service.currentSong.title);
        assertTrue(service.isPlaying());
        assertEquals(1, marked(list));
    }

    /** Holds the row and lets go in place, which opens its menu, and picks "Play next". */
    void playNext(RecyclerView list, int row) throws InterruptedException {
        float y = list.getChildAt(row).getTop() + 5;
        touch(list, MotionEvent.ACTION_DOWN, 10, y);
        // A one-second hold released in place opens the row's popup menu instead of dragging.
        Host.run(1000);
        touch(list, MotionEvent.ACTION_UP, 10, y);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(R.id.add_to_queue);
        assertEquals("Play next", item.getTitle().toString());
        // The listener is called directly with the item, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        popup.dismiss();
        settle(0);
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Each child of the list must be a TextView holding the row's text.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString());
        return rows;
    }

    /** The one bold row. */
    static int marked(RecyclerView list) {
        int marked = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // A row counts as bold through a fake-bold paint or a bold typeface style.
            if (row.getPaint().isFakeBoldText() || row.getTypeface() != null && (row.getTypeface().getStyle() & Typeface.BOLD) != 0) {
                // Fails if a second row is bold; -1 is returned when none is.
                assertEquals(-1, marked);
                marked = i;
            }
        }
        return marked;
    }
}
