// Stand-in for androidx ViewCompat.isLaidOut.
package app.viewsupport;

import android.view.View;

public final class ViewStateCompat {
    public static boolean isLaidOut(View view) { return view.isLaidOut(); }
}
