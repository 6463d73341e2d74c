// Stand-in for androidx ViewCompat.hasOnClickListeners.
package viewsupport;

import android.view.View;

public final class ViewListenerSupport {
    public static boolean hasClickListeners(View v) {
        return v.hasOnClickListeners();
    }
}
