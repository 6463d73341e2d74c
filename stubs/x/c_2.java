// Stand-in for androidx ContextCompat.getDrawable.
package x;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class c_2 {
    /**
     * Unlike androidx, no fallback below API 21.
     */
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
