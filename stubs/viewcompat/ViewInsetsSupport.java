// Stand-in for androidx ViewCompat.getFitsSystemWindows.
package viewcompat;

import android.view.View;

public final class ViewInsetsSupport {
    public static boolean fitsSystemWindows(View view) { return view.getFitsSystemWindows(); }
}
