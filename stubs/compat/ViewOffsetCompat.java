// Stand-in for ViewCompat.offsetTopAndBottom / offsetLeftAndRight.
package compat;

import android.view.View;

public final class ViewOffsetCompat {
    /**
     * Offset first, unlike ViewCompat's order.
     */
    public static void offsetTopAndBottom(int offset, View view) { view.offsetTopAndBottom(offset); }

    public static void offsetLeftAndRight(int offset, View view) { view.offsetLeftAndRight(offset); }
}
