// Stand-in for material SideSheetBehavior.StateSettlingTracker: reposts the settle step until done.
package sheet;

import android.view.View;

public final class SettleTracker {
    public final Object behavior;
    public int targetState;
    public boolean posted;

    public SettleTracker(Object behavior) { this.behavior = behavior; }

    public void settleTo(int state) {
        com.google.android.material.sidesheet.SideSheetBehavior b = (com.google.android.material.sidesheet.SideSheetBehavior) behavior;
        View view = b.n == null ? null : (View) b.n.get();
        if (view == null) return;
        targetState = state;
        if (!posted) {
            view.postOnAnimation(new androidx.activity.b_2(6, this));
            posted = true;
        }
    }
}
