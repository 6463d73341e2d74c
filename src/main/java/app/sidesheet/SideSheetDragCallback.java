/*
 * Steers drags of a side sheet for its SideSheetBehavior: it decides which view may be captured,
 * limits the dragged view to horizontal motion, shifts the margin of a second view as the sheet
 * slides, and on release picks state 3 or 5 and hands it to the behavior's u method. Only the
 * behavior reference is stored; its fields are read afresh on each call.
 */
package app.sidesheet;

import app.drag.ViewDragCallback;

import app.util.LocaleUtils;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.qr;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.delegate.MultiDelegate;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Objects;

public final class SideSheetDragCallback extends ViewDragCallback {
    public final SideSheetBehavior sheet;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior) {
        this.sheet = sideSheetBehavior;
    }

    @Override
    public final boolean canCapture(int pointerId, View view) {
        SideSheetBehavior sideSheetBehavior = this.sheet;
        // Only the exact view held in n can be captured, and only while h is not 1; a missing or
        // cleared reference refuses every view.
        return sideSheetBehavior.h != 1 && (sideSheetBehavior.n != null && sideSheetBehavior.n.get() == view);
    }

    @Override
    public final int clampHorizontal(View view, int left) {
        return LocaleUtils.clamp(left, this.sheet.a.getAvailableHeight(), this.sheet.m);
    }

    @Override
    public final int clampVertical(View view, int top) {
        // Returns the view's current top, so any proposed vertical position is ignored.
        return view.getTop();
    }

    @Override
    public final int getHorizontalRange(View view) {
        return this.sheet.m;
    }

    @Override
    public final void onDragStateChanged(int state) {
        // Only drag state 1 is acted on, and it is forwarded as s(1) only while g is set.
        if (state != 1) {
            return;
        }
        SideSheetBehavior sideSheetBehavior = this.sheet;
        if (sideSheetBehavior.g) {
            sideSheetBehavior.s(1);
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int x, int y) {
        View coplanarView;
        SideSheetBehavior sideSheetBehavior = this.sheet;
        Reference reference = sideSheetBehavior.o;
        if (reference != null) {
            coplanarView = (View) reference.get();
        } else {
            coplanarView = null;
        }
        if (coplanarView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) coplanarView.getLayoutParams();
            if (marginLayoutParams != null) {
                MultiDelegate multiDelegate = sideSheetBehavior.a;
                int left = view.getLeft();
                view.getRight();
                int sheetRange = ((SideSheetBehavior) multiDelegate.delegate).m;
                // The other view's rightMargin follows the sheet: with m 300 and a left edge of
                // 120 it becomes 180. Past m the margin keeps its old value, yet the params are
                // still reassigned.
                if (left <= sheetRange) {
                    marginLayoutParams.rightMargin = sheetRange - left;
                }
                coplanarView.setLayoutParams(marginLayoutParams);
            }
        }
        if (!sideSheetBehavior.s.isEmpty()) {
            MultiDelegate multiDelegate2 = sideSheetBehavior.a;
            int parentHeight = multiDelegate2.getParentHeight() - multiDelegate2.getAvailableHeight();
            Iterator iterator = sideSheetBehavior.s.iterator();
            if (iterator.hasNext()) {
                qr.v(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        SideSheetBehavior sideSheetBehavior = this.sheet;
        MultiDelegate multiDelegate = sideSheetBehavior.a;
        Objects.requireNonNull(multiDelegate);
        // Starts from state 3, which a negative xVelocity keeps; every path ends in u(targetState,
        // view, true).
        int targetState = 3;
        if (!(xVelocity < 0.0f)) {
            float right = view.getRight();
            // Projects the release from the right edge by k times xVelocity; a result no larger
            // than 0.5 in size takes the else branch.
            float distance = Math.abs(((SideSheetBehavior) multiDelegate.delegate).k * xVelocity + right);
            if (distance > 0.5f) {
                if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    if (yVelocity > 500) {
                        targetState = 5;
                        sideSheetBehavior.u(targetState, view, true);
                        return;
                    }
                }
                // With getParentHeight 1000 and getAvailableHeight 400 the midpoint is 300, so a
                // left of 350 picks 5 and 250 keeps 3.
                if (view.getLeft() > (multiDelegate.getParentHeight() - multiDelegate.getAvailableHeight()) / 2) {
                    targetState = 5;
                }
            } else {
                int left;
                // Picks 5 on a nonzero, mostly horizontal fling, or when left is at least as near
                // getParentHeight as getAvailableHeight: with 1000 and 400, left 900 is 100 from
                // the first and 500 from the second, so 5.
                if (xVelocity != 0.0f && Math.abs(xVelocity) > Math.abs(yVelocity)
                        || Math.abs((left = view.getLeft()) - multiDelegate.getAvailableHeight()) >= Math.abs(left - multiDelegate.getParentHeight())) {
                    targetState = 5;
                }
            }
        }
        sideSheetBehavior.u(targetState, view, true);
    }
}
