// Stand-in for material RippleUtils.
package e2;

import android.content.res.ColorStateList;

public final class d_2 {
    /** sanitizeRippleDrawableColor: a null list becomes transparent. */
    public static ColorStateList c(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(0);
    }
}
