// Stand-in for androidx PopupWindowCompat (obfuscated o_2).
package androidx.core.widget;

import android.widget.PopupWindow;

/**
 * Calls the API 23 methods on every version; PopupWindowCompat uses reflection below API 23.
 */
public final class o_2 {
    /** setOverlapAnchor. */
    public static void c(PopupWindow window, boolean overlapAnchor) {
        window.setOverlapAnchor(overlapAnchor);
    }

    /** setWindowLayoutType. */
    public static void d(PopupWindow window, int type) {
        window.setWindowLayoutType(type);
    }
}
