package com.lanlabex.bmplayer.ui.views;

/** The queue screen (QueueFragment). */
public interface QueueFragmentView {
}
