// Stand-in for androidx DrawableCompat tint setters.
package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintHelper {
    /**
     * Unlike androidx, no API level check comes first.
     */
    public static void setTintList(Drawable d, ColorStateList tint) {
        d.setTintList(tint);
    }

    public static void setTintMode(Drawable d, PorterDuff.Mode mode) {
        d.setTintMode(mode);
    }
}
