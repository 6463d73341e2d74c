package com.lanlabex.bmplayer.ui.detail;

/** Runs once a detail page's songs are shown: replays the list's layout animation. */
public final class SongsLoadedCallback implements Runnable {
    public final BaseDetailFragment fragment;

    public SongsLoadedCallback(BaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.recyclerView.scheduleLayoutAnimation();
    }
}
