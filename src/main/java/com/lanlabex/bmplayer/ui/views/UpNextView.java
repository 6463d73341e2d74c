/*
 * A horizontal bar of three views, driven by a PlaybackPresenter: the queue position, the next
 * song's title stretched by weight 1, and a play/pause button. Each attach to a window creates and
 * binds a new presenter and increments the shared counter o; detach undoes both. Of the
 * PlaybackView calls, only now-playing, queue position and playing state change the bar, and the
 * others are empty.
 */
package com.lanlabex.bmplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import model.SongEntry;
import playback.service.PlaybackPresenter;

import java.util.List;

/** A bar showing the queue position and the song that plays next, with a play / pause button (posts androidx.activity.b_2 kind 19). */
public class UpNextView extends LinearLayout implements PlaybackView {
    /** How many up-next bars are attached. */
    public static int o;
    public PlaybackPresenter playbackPresenter;
    public final TextView positionView, nextView;
    public final ImageButton playButton;

    public UpNextView(Context context) { this(context, null); }

    public UpNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        positionView = new TextView(context);
        nextView = new TextView(context);
        playButton = new ImageButton(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        // The button only posts a delayed runnable; its icon changes when the presenter calls
        // setPlaying.
        playButton.setOnClickListener(v -> v.postDelayed(new androidx.activity.b_2(19, this), 200));
        addView(positionView);
        addView(nextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(playButton);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        o++;
        playbackPresenter = new PlaybackPresenter();
        playbackPresenter.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        o--;
        playbackPresenter.detachView();
        super.onDetachedFromWindow();
    }

    @Override
    public void setNowPlaying(SongEntry song) {
        List<SongEntry> queue = AppUtils.getQueue();
        int next = AppUtils.getCurrentQueueIndex() + 1;
        nextView.setText(next < queue.size() ? queue.get(next).title : null);
    }

    @Override
    public void setQueuePosition(int position, int size) { positionView.setText(position + " / " + size); }

    @Override
    public void setPosition(long seconds) { }

    @Override
    public void setTime(long seconds) { }

    @Override
    public void setSampleRate(int sampleRate) { }

    @Override
    public void setBitrate(int bitrate) { }

    @Override
    public void setPlaying(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void setTimeVisible(boolean visible) { }
}
