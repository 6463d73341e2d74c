package com.lanlabex.bmplayer.ui.fragments;

import android.view.View;

/** Posted to the ad container once ads may start (kind 0): the banner gets no fill from the ads stand-in, so the container is hidden. */
public final class ControllerTask implements Runnable {
    public final LibraryController controller;
    public final int kind;

    public ControllerTask(LibraryController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.adContainer.setVisibility(View.GONE);
    }
}
