package com.lanlabex.bmplayer.ui.modelviews;

/** A list row showing one song. */
public abstract class SongModelView {
    public model.SongEntry song;
}
