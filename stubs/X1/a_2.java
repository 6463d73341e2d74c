// Stand-in for material MaterialColors (and a detached-fragment notice).
package X1;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public final class a_2 {
    /** The color of theme attribute attr for the view's context. */
    public static int l(int attr, View view) {
        TypedValue tv = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, tv, true)) {
            throw new IllegalArgumentException("Attribute not set: " + attr);
        }
        return tv.resourceId != 0 ? view.getContext().getColor(tv.resourceId) : tv.data;
    }

    /** Reached when a task finishes after its fragment went away. */
    public static void v() {
        Log.w("X1", "Result arrived after the fragment was detached");
    }
}
