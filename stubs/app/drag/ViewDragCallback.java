// Stand-in for androidx ViewDragHelper.Callback.
package app.drag;

import android.view.View;

public abstract class ViewDragCallback {
    public abstract boolean canCapture(int pointerId, View view);

    public int clampHorizontal(View view, int left) { return 0; }

    public int clampVertical(View view, int top) { return 0; }

    public int getHorizontalRange(View view) { return 0; }

    public void onDragStateChanged(int state) { }

    public void onViewPositionChanged(View view, int x, int y) { }

    public void onViewReleased(View view, float xVelocity, float yVelocity) { }
}
