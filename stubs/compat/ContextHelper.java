// Stand-in for androidx ContextCompat (lock object and getColor); the lock is x.f_2.a.
package compat;

import android.content.Context;

public final class ContextHelper {
    public static final Object LOCK = x.f_2.a;

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
