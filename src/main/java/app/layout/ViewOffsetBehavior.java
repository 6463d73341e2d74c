/*
 * A CoordinatorLayout behavior that lets the parent lay out the child normally and then puts back
 * a stored vertical offset through a ViewOffsetHelper bound to that child. The helper is created
 * lazily on the first layout, and an offset queued in pendingOffset is applied once after layout.
 */
package app.layout;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
    public ViewOffsetHelper offsetHelper;
    /**
     * Zero is read as "nothing queued", so an offset of zero cannot be queued this way.
     */
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);

        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        // Remember the laid-out position before the offsets are applied again
        ViewOffsetHelper helper = offsetHelper;
        View helperView = helper.view;
        helper.layoutTop = helperView.getTop();
        helper.layoutLeft = helperView.getLeft();
        // A fresh layout resets the view's position, so the stored offset has to be applied again
        // here.
        offsetHelper.apply();

        if (pendingOffset != 0) {
            offsetHelper.setTopAndBottomOffset(pendingOffset);
            pendingOffset = 0;
        }

        // Returning true tells CoordinatorLayout that this behavior has laid out the child.
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection)
    {
        parent.onLayoutChild(child, layoutDirection);
    }

    public final int getTopAndBottomOffset() {
        // Reports zero until the first layout has created the helper.
        return offsetHelper != null ? offsetHelper.topAndBottomOffset : 0;
    }

    public ViewOffsetBehavior(int unused) {
    }
}
