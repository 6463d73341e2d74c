// Stand-in for androidx DrawableCompat tint calls.
package A;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class b_2 {
    public static void g(Drawable d, int tint) { d.setTint(tint); }

    public static void h(Drawable d, ColorStateList tint) { d.setTintList(tint); }

    public static void i(Drawable d, PorterDuff.Mode mode) { d.setTintMode(mode); }
}
