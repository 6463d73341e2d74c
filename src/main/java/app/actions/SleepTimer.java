package app.actions;

import android.os.Handler;
import android.os.Looper;

import app.util.AppUtils;

/** Pauses playback when the chosen time is up; the mode is kept as the dialogs pass it on. */
public final class SleepTimer extends actions.DialogActions {
    public static final SleepTimer instance = new SleepTimer();

    public int mode;
    /** When the timer fires (uptime ms), or 0 when off. */
    public long endTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fire = this::fire;

    public void schedule(int seconds, int mode) {
        this.mode = mode;
        handler.removeCallbacks(fire);
        endTime = android.os.SystemClock.uptimeMillis() + seconds * 1000L;
        handler.postAtTime(fire, endTime);
    }

    public boolean isActive() { return endTime != 0; }

    void fire() {
        endTime = 0;
        if (AppUtils.isPlaying()) AppUtils.togglePlayback();
    }
}
