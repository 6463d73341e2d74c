// Stand-in for the androidx ActivityRecreator runnables (kind 2 marks the recreating token, kind 3 unregisters the callbacks).
package androidx.appcompat.widget;

import android.app.Application;

public final class j_2 implements Runnable {
    public final Object k;
    public final Object l;
    public final int j;

    public j_2(Object k, Object l, int j) {
        this.k = k;
        this.l = l;
        this.j = j;
    }

    @Override
    public void run() {
        if (j == 2) {
            ((recreate.RecreateCallbacks) k).currentlyRecreatingToken = l;
        } else {
            ((Application) k).unregisterActivityLifecycleCallbacks((recreate.RecreateCallbacks) l);
        }
    }
}
