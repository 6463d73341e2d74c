// Stand-in for the obfuscated helper qr: a boolean preference read, and the cast of a callback type no class implements.
package com.google.android.gms.internal.ads;

public final class qr {
    public static boolean u(String key, boolean defaultValue) {
        return core.AppPrefs.getInstance().getBoolean(key, defaultValue);
    }

    /** No class implements the element type, so the cast fails. */
    public static void v(Object o) {
        throw new ClassCastException(o.getClass().getName());
    }
}
