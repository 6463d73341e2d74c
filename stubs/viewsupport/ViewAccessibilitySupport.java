// Stand-in for androidx ViewCompat.setImportantForAccessibility.
package viewsupport;

import android.view.View;

public final class ViewAccessibilitySupport {
    /**
     * Unlike androidx, the mode isn't remapped below API 19.
     */
    public static void setImportantForAccessibility(View v, int mode) {
        v.setImportantForAccessibility(mode);
    }
}
