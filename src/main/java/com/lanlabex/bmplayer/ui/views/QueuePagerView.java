package com.lanlabex.bmplayer.ui.views;

/** The now-playing pager (QueuePagerFragment). */
public interface QueuePagerView {
}
