// Stand-in for androidx ContextCompat.getDrawable (the same as x.c_2.b).
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableHelper {
    public static Drawable getDrawable(Context context, int id) {
        return x.c_2.b(context, id);
    }
}
