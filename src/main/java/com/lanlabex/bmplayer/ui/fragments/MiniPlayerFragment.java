package com.lanlabex.bmplayer.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;

import app.ui.actions.GestureHost;
import app.ui.actions.PlaybackFragment;
import app.ui.actions.SwipeGestureListener;
import playback.service.PlaybackPresenter;

/** The mini player: the playing song with its buttons; a sideways swipe goes to the previous or next song. */
public class MiniPlayerFragment extends PlaybackFragment {
    /** The playback presenter (read by the swipe listener). */
    public PlaybackPresenter g0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        g0 = playbackPresenter;
        GestureDetector detector = new GestureDetector(view.getContext(), new SwipeGestureListener(new GestureHost(this)));
        view.setOnTouchListener((v, e) -> detector.onTouchEvent(e));
    }
}
