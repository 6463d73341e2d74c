// Stand-in for androidx DrawerLayout: children with a start/end layout_gravity are drawers, shown
// when open and gone when closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;
    public int lockMode;
    /** Told the start drawer's slide offset: 1 when it opens, 0 when it closes. */
    public final java.util.ArrayList<d_2> listeners = new java.util.ArrayList<>();

    /** Fitting system windows, it lays out behind the system bars and takes the window's insets itself. */
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getFitsSystemWindows()) setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == -1 ? 0 : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(child) == wanted) return child;
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int s = side(child);
        if (s == Gravity.LEFT || s == Gravity.RIGHT) child.setVisibility(GONE);
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        // A gravity with no drawer is silently ignored here, whereas DrawerLayout throws
        // IllegalArgumentException.
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
            for (d_2 l : new java.util.ArrayList<>(listeners)) l.onDrawerSlide(1f);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null) closeDrawer(drawer);
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(GONE);
        for (d_2 l : new java.util.ArrayList<>(listeners)) l.onDrawerSlide(0f);
    }

    public void addDrawerListener(d_2 listener) { listeners.add(listener); }

    public void removeDrawerListener(d_2 listener) { listeners.remove(listener); }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    public boolean isDrawerOpen(View drawer) { return drawer.getVisibility() == VISIBLE; }

    /**
     * This stub keeps one mode for every drawer, whatever view is passed, while DrawerLayout keeps
     * a mode per edge.
     */
    public int getDrawerLockMode(View drawer) { return lockMode; }

    /** Locking closed closes the start drawer; locking open opens it. */
    public void setDrawerLockMode(int mode) {
        lockMode = mode;
        // Only the start drawer is affected here, while DrawerLayout's one-argument form sets the
        // mode for both edges.
        if (mode == LOCK_MODE_LOCKED_CLOSED) closeDrawer(Gravity.START);
        if (mode == LOCK_MODE_LOCKED_OPEN) openDrawer(Gravity.START);
    }
}
