package app.ui.actions;

import com.lanlabex.bmplayer.ui.fragments.MiniPlayerFragment;

/** What the mini player's swipe listener reads: k is the mini player, whose g0 is its playback presenter. */
public final class GestureHost {
    public final MiniPlayerFragment k;

    public GestureHost(MiniPlayerFragment k) { this.k = k; }
}
