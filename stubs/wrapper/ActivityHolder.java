// Stand-in for Play services ObjectWrapper of an activity.
package wrapper;

import android.app.Activity;

public final class ActivityHolder extends B1.b_2 {
    public ActivityHolder(Activity activity) { super(activity); }
}
