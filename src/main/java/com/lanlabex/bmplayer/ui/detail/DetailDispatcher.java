package com.lanlabex.bmplayer.ui.detail;

import android.widget.Toast;

/** Kind 11: shows a playback message (e.g. nothing to play) from a detail page. */
public final class DetailDispatcher implements functions.ValueConsumer {
    public final BaseDetailFragment fragment;
    public final int kind;

    public DetailDispatcher(BaseDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object message) {
        if (fragment.X() != null) Toast.makeText(fragment.X(), (String) message, Toast.LENGTH_SHORT).show();
    }
}
