package com.lanlabex.bmplayer.ui.views;

import model.SongEntry;

/** A screen that shows the playing song (player, mini player, up next). */
public interface PlaybackView {
    void setNowPlaying(SongEntry song);

    /** position is 1-based. */
    void setQueuePosition(int position, int size);

    void setPosition(long seconds);

    /** Negative = time remaining. */
    void setTime(long seconds);

    void setSampleRate(int sampleRate);

    void setBitrate(int bitrate);

    void setPlaying(boolean playing);

    /** Toggled every 500 ms while paused, so the time blinks. */
    void setTimeVisible(boolean visible);
}
