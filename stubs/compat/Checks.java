// Stand-in for Preconditions / DrawableCompat.wrap.
package compat;

import android.graphics.drawable.Drawable;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static Drawable wrap(Drawable drawable) { return drawable; }
}
