// Stand-in for androidx CoordinatorLayout: a FrameLayout whose children's behaviors may lay them out.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) { super(context); }

    public CoordinatorLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public abstract static class Behavior {
        public Behavior() {
        }

        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) { return false; }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public Behavior behavior;

        public LayoutParams(int width, int height) { super(width, height); }

        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Unlike CoordinatorLayout, which lays the child out itself when the behavior returns
            // false, this stub ignores the result, since FrameLayout has already placed every
            // child.
            if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).behavior != null) {
                ((LayoutParams) child.getLayoutParams()).behavior.onLayoutChild(this, child, getLayoutDirection());
            }
        }
    }

    /** Lays the child out at the top-left of the padded area. */
    public void onLayoutChild(View child, int layoutDirection) {
        int left = getPaddingLeft(), top = getPaddingTop();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }
}
