// Stand-in for androidx ViewCompat padding calls.
package H;

import android.view.View;

public final class P_2 {
    public static int e(View v) { return v.getPaddingEnd(); }

    public static int f(View v) { return v.getPaddingStart(); }

    public static void k(View v, int start, int top, int end, int bottom) { v.setPaddingRelative(start, top, end, bottom); }
}
