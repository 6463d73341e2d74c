// Stand-in for androidx ContextCompat / AppCompatResources colour getters.
package app.res;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ContextColors {
    public static int getColor(Context context, int id) {
        // Needs API 23, unlike ContextCompat.
        return context.getColor(id);
    }

    public static ColorStateList getColorStateList(int id, Context context) {
        return context.getColorStateList(id);
    }
}
