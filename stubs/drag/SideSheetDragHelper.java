// Stand-in for androidx ViewDragHelper: settles a view to a position with a scroller.
package drag;

import android.view.View;
import android.widget.OverScroller;

public final class SideSheetDragHelper {
    public final app.drag.ViewDragCallback callback;
    public final OverScroller scroller;
    public View captured;
    public int state;

    public SideSheetDragHelper(View parent, app.drag.ViewDragCallback callback) {
        this.callback = callback;
        this.scroller = new OverScroller(parent.getContext());
    }

    /** Starts moving the view to (left, top); true while it still has to move. */
    public boolean settleCapturedViewAt(View view, int left, int top) {
        // No check that a release is in progress, where ViewDragHelper throws
        // IllegalStateException.
        captured = view;
        int dx = left - view.getLeft(), dy = top - view.getTop();
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setState(0);
            return false;
        }
        // The duration is a fixed 250 ms, where ViewDragHelper derives it from the distance and
        // the release velocity.
        scroller.startScroll(view.getLeft(), view.getTop(), dx, dy, 250);
        setState(2);
        return true;
    }

    public boolean continueSettling() {
        if (state != 2) return false;
        boolean more = scroller.computeScrollOffset();
        int dx = scroller.getCurrX() - captured.getLeft(), dy = scroller.getCurrY() - captured.getTop();
        if (dx != 0) captured.offsetLeftAndRight(dx);
        if (dy != 0) captured.offsetTopAndBottom(dy);
        if (dx != 0 || dy != 0) callback.onViewPositionChanged(captured, scroller.getCurrX(), scroller.getCurrY());
        if (!more || scroller.isFinished()) {
            scroller.abortAnimation();
            setState(0);
        }
        return state == 2;
    }

    void setState(int s) {
        if (state != s) {
            state = s;
            callback.onDragStateChanged(s);
        }
    }
}
