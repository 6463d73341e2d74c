// Stand-in for androidx ViewCompat.getFitsSystemWindows (second name).
package viewcompat;

import android.view.View;

public final class ViewInsetsHelper {
    public static boolean getFitsSystemWindows(View view) { return view.getFitsSystemWindows(); }
}
