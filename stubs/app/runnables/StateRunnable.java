// Stand-in for material SideSheetBehavior's settle-to-state runnable (kind 1: animate).
package app.runnables;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class StateRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;
    public final int kind;

    public StateRunnable(SideSheetBehavior behavior, int state, int kind) {
        this.behavior = behavior;
        this.state = state;
        this.kind = kind;
    }

    public void run() {
        View sheet = behavior.n.get();
        if (sheet != null) behavior.u(state, sheet, kind == 1);
    }
}
