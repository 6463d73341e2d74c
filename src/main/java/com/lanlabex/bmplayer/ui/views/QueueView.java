package com.lanlabex.bmplayer.ui.views;

/** The queue screen as its presenter sees it (QueueFragment implements it). */
public interface QueueView {}
