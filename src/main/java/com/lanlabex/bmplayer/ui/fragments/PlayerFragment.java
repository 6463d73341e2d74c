/*
 * Extends the shared playback screen with a pager slot of fixed height at the top, filled with the
 * now-playing pager fragment. The slot is added above the views the parent screen inflates, and
 * the pager is added only when the child fragment manager does not already hold one. A static
 * helper seeks within the playing track and then always runs its callback.
 */
package com.lanlabex.bmplayer.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.b_2;

import app.ui.actions.PlaybackFragment;
import app.ui.actions.PlayerHolder;
import app.util.AppUtils;

/** The full player screen, the now-playing pager (QueuePagerFragment) on top. */
public class PlayerFragment extends PlaybackFragment {
    /** The pager's container id. */
    static final int PAGER = View.generateViewId();

    @Override
    protected Runnable togglePlayback() { return new b_2(16, this); }

    @Override
    protected Runnable refresh() { return new b_2(14, new PlayerHolder(this)); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout pager = new FrameLayout(inflater.getContext());
        pager.setId(PAGER);
        // Index 0 puts the slot above the parent's views; 160 dp becomes pixels through the screen
        // density, truncated by the cast, so density 2.0 gives 320 px and 2.625 gives 420 px.
        root.addView(pager, 0, new ViewGroup.LayoutParams(-1, (int) (160 * inflater.getContext().getResources().getDisplayMetrics().density)));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the pager itself, and adding it
        // again would stack a second one in the same container.
        if (getChildFragmentManager().findFragmentById(PAGER) == null) {
            getChildFragmentManager().beginTransaction().add(PAGER, new QueuePagerFragment(), "QueuePagerFragment").commit();
        }
    }

    /** Moves the playing track to progress ms when track is the current queue position, then runs the callback. */
    public static void updateTrackProgress(int track, int progress, controls.PlayerCallback callback) {
        // The seek happens only when the given track is the current one; the callback runs in both
        // cases.
        if (track == AppUtils.getCurrentQueueIndex()) AppUtils.seekTo(progress);
        callback.run();
    }
}
