// Stand-in for androidx ActivityRecreator.LifecycleCheckCallbacks: records the recreated activity's lifecycle.
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public Object currentlyRecreatingToken;
    public boolean started, destroyed;

    public RecreateCallbacks(Activity activity) { this.activity = activity; }

    public void onActivityCreated(Activity a, Bundle b) { }
    public void onActivityStarted(Activity a) { if (a == activity) started = true; }
    public void onActivityResumed(Activity a) { }
    /**
     * Empty here; androidx's version may queue a stop of the destroyed activity from this
     * callback.
     */
    public void onActivityPaused(Activity a) { }
    public void onActivityStopped(Activity a) { }
    public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            activity = null;
            destroyed = true;
        }
    }
}
