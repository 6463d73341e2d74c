/*
 * Turns horizontal flings into playback commands: a swipe to the right calls
 * AppUtils.rewindOrPrevious(false) and a swipe to the left calls AppUtils.sendUpdateMessage.
 */
package app.ui.actions;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.util.AppUtils;

import java.util.Objects;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final GestureHost host;

    public SwipeGestureListener(GestureHost host) {
        this.host = host;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // GestureDetector only delivers the later onFling if onDown returns true.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        float distanceX = up.getX() - down.getX();
        float distanceY = up.getY() - down.getY();
        // A fling counts only if it moves more horizontally than vertically, by over 100 pixels,
        // at over 100 pixels per second. For example, dx = -150, dy = 40, vx = -300 is a left
        // swipe.
        if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > 100 && Math.abs(velocityX) > 100) {
            if (distanceX > 0) {
                // A null host.k.g0 throws NullPointerException before any command runs.
                Objects.requireNonNull(host.k.g0);
                AppUtils.rewindOrPrevious(false);
            } else {
                Objects.requireNonNull(host.k.g0);
                AppUtils.sendUpdateMessage();
            }
            return true;
        }
        return false;
    }
}
