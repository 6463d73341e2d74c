package com.lanlabex.bmplayer.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.b_2;

import app.ui.actions.GestureHost;
import app.ui.actions.MiniPlayerHolder;
import app.ui.actions.PlaybackFragment;
import app.ui.actions.SwipeGestureListener;
import playback.service.PlaybackPresenter;

/** The mini player: the playing song with its buttons; a sideways swipe goes to the previous or next song, a tap opens the player. */
public class MiniPlayerFragment extends PlaybackFragment {
    /** The playback presenter (read by the swipe listener). */
    public PlaybackPresenter g0;

    @Override
    protected boolean compact() { return true; }

    @Override
    protected Runnable togglePlayback() { return new b_2(15, this); }

    @Override
    protected Runnable refresh() { return new b_2(13, new MiniPlayerHolder(this)); }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        g0 = playbackPresenter;
        GestureDetector detector = new GestureDetector(view.getContext(), new SwipeGestureListener(new GestureHost(this)));
        // A handled fling ends the gesture; otherwise the touch goes on to the click (the sheet it peeks from opens).
        view.setOnTouchListener((v, e) -> detector.onTouchEvent(e) && e.getActionMasked() != MotionEvent.ACTION_DOWN);
        view.setOnClickListener(v -> ((View) v.getParent()).performClick());
    }
}
