package com.lanlabex.bmplayer.ui.fragments;

import app.ui.actions.PlaybackFragment;
import app.util.AppUtils;

/** The full player screen. */
public class PlayerFragment extends PlaybackFragment {
    /** Moves the playing track to progress ms when track is the current queue position, then runs the callback. */
    public static void updateTrackProgress(int track, int progress, controls.PlayerCallback callback) {
        if (track == AppUtils.getCurrentQueueIndex()) AppUtils.seekTo(progress);
        callback.run();
    }
}
