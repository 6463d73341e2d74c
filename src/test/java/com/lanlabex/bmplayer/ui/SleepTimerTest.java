/*
 * Tests the sleep timer set from the drawer while a song plays. Setup resets the shared
 * SleepTimer, starts the app on 400-second songs and taps one so playback is on; time is then
 * moved forward with Host.run. The timer's drawer row shows whether a timer is active and, in
 * line_two, the seconds left.
 */
package com.lanlabex.bmplayer.ui;

import static com.lanlabex.bmplayer.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.actions.SleepTimer;
import app.util.AppUtils;
import com.lanlabex.bmplayer.Host;
import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sleep timer: presets and custom minutes from the drawer; when it fires playback stops. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    MainActivity a;

    @Before
    public void playing() throws Exception {
        // SleepTimer.instance outlives a single test, so endTime is zeroed to drop any timer left
        // running by an earlier one.
        SleepTimer.instance.endTime = 0;
        // Songs of 400 seconds outlast the 301 seconds the longest test runs, so only the timer
        // can stop playback.
        a = start(tmp.newFolder("music"), 400).get();
        tap(a.getWindow().getDecorView(), "Sunrise Song");
        assertTrue(AppUtils.isPlaying());
    }

    View timerRow() {
        // The row is the parent of the Sleep timer label; it carries the activated state and the
        // line_two countdown.
        return (View) find(a.findViewById(R.id.drawer_container), "Sleep timer").getParent();
    }

    @Test
    public void fiveMinuteTimerStopsPlayback() throws Exception {
        drawer(a, "Sleep timer");
        tap(dialogView(), "5 minutes");
        assertTrue(timerRow().isActivated());
        // Five minutes reads 300 seconds; after 298 of them it reads 2 and playback goes on.
        assertEquals("300", ((TextView) timerRow().findViewById(R.id.line_two)).getText().toString());
        Host.run(298_000);
        assertTrue(AppUtils.isPlaying());
        assertEquals("2", ((TextView) timerRow().findViewById(R.id.line_two)).getText().toString());
        // Three more seconds pass the 300-second mark: playback stops, the row is no longer
        // activated and the countdown is blank.
        Host.run(3_000);
        assertFalse(AppUtils.isPlaying());
        assertFalse(timerRow().isActivated());
        assertEquals("", ((TextView) timerRow().findViewById(R.id.line_two)).getText().toString());
    }

    @Test
    public void customMinutesNeedANumber() throws Exception {
        drawer(a, "Sleep timer");
        tap(dialogView(), "Sleep timer (minutes)");
        Dialog custom = dialog();
        EditText input = (EditText) custom.findViewById(R.id.input);
        assertTrue(shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // With the input still empty, OK keeps the dialog open and starts no timer.
        button(Dialog.BUTTON_POSITIVE);
        assertTrue(custom.isShowing());
        assertFalse(SleepTimer.instance.isActive());
        // Two minutes is 120 seconds: still playing at 119, stopped by 121.
        input.setText("2");
        button(Dialog.BUTTON_POSITIVE);
        assertFalse(custom.isShowing());
        assertTrue(timerRow().isActivated());
        Host.run(119_000);
        assertTrue(AppUtils.isPlaying());
        Host.run(2_000);
        assertFalse(AppUtils.isPlaying());
    }
}
