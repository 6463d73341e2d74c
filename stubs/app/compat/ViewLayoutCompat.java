// Stand-in for androidx ViewCompat's layout getters.
package app.compat;

import android.view.View;

public final class ViewLayoutCompat {
    public static int paddingStart(View v) {
        return v.getPaddingStart();
    }

    public static int paddingEnd(View v) {
        return v.getPaddingEnd();
    }

    public static int layoutDirection(View v) {
        return v.getLayoutDirection();
    }
}
