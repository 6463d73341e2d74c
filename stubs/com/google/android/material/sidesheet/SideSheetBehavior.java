// Stand-in for material SideSheetBehavior: a right-edge sheet, expanded (3) or hidden (5), settling between them; state saved as app.sidesheet.SideSheetSavedState.
package com.google.android.material.sidesheet;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

public class SideSheetBehavior extends CoordinatorLayout.Behavior {
    public final app.delegate.MultiDelegate a = new app.delegate.MultiDelegate(this);
    public final sheet.SettleTracker settleTracker = new sheet.SettleTracker(this);
    public final LinkedHashSet s = new LinkedHashSet();
    public boolean g = true;
    public int h = 5;
    public drag.SideSheetDragHelper i;
    public float k = 0.1f;
    public int l;
    public int m;
    public WeakReference<View> n;
    public WeakReference<View> o;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        if (n == null) {
            n = new WeakReference<>(child);
            i = new drag.SideSheetDragHelper(parent, new app.sidesheet.SideSheetDragCallback(this));
        }
        parent.onLayoutChild(child, layoutDirection);
        m = parent.getWidth();
        l = child.getWidth();
        int left = h == 3 ? a.getAvailableHeight() : m;
        child.offsetLeftAndRight(left - child.getLeft());
        return true;
    }

    public android.os.Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        // The behavior's own super state is dropped here, while material's class saves it inside
        // the sheet state.
        return new app.sidesheet.SideSheetSavedState(android.view.AbsSavedState.EMPTY_STATE, this);
    }

    /** A sheet saved while dragging or settling comes back hidden. */
    public void onRestoreInstanceState(CoordinatorLayout parent, View child, android.os.Parcelable state) {
        int saved = ((app.sidesheet.SideSheetSavedState) state).sideSheetState;
        h = saved == 1 || saved == 2 ? 5 : saved;
    }

    /** Sets the state (no movement). */
    public void s(int state) {
        // Callbacks hear nothing of the change here, unlike material's class, which notifies each
        // registered callback.
        h = state;
        View v = n == null ? null : n.get();
        if (v != null) v.setVisibility(state == 5 ? View.INVISIBLE : View.VISIBLE);
    }

    /** Moves the sheet to the state's position, settling over frames when animate. */
    public void u(int state, View view, boolean animate) {
        int left = state == 3 ? a.getAvailableHeight() : a.getParentHeight();
        if (animate && i != null && i.settleCapturedViewAt(view, left, view.getTop())) {
            s(2);
            settleTracker.settleTo(state);
        } else {
            view.offsetLeftAndRight(left - view.getLeft());
            s(state);
        }
    }
}
