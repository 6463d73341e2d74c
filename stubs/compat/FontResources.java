// Stand-in for androidx ResourcesCompat font loading (the platform's font resources).
package compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class FontResources {
    /**
     * Loads through Resources.getFont with no font cache, unlike ResourcesCompat, which caches
     * loaded typefaces.
     */
    public static Typeface loadFont(int id, Context context) {
        return id == 0 ? null : context.getResources().getFont(id);
    }

    public static Typeface getFont(Context context, int id, TypedValue value, int style, callback.ResourceCallback callback, boolean unused, boolean onlyCached) {
        Typeface t = null;
        try {
            t = loadFont(id, context);
        } catch (Resources.NotFoundException e) {
            if (callback != null) callback.notifyFailure(-3);
            else if (!onlyCached) throw e;
            return null;
        }
        if (callback != null) {
            if (t != null) callback.notifyRetrieved(t);
            else callback.notifyFailure(-3);
        }
        return t;
    }
}
