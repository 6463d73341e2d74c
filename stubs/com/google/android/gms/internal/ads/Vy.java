// Stand-in for the ads SDK paid-event options store; h() clears it, f.b(key) removes one key.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class Vy {
    private static Vy instance;
    public final Prefs f;

    private Vy(Context context) {
        f = new Prefs(context.getSharedPreferences("admob_paid_options", Context.MODE_PRIVATE));
    }

    public static synchronized Vy g(Context context) {
        if (instance == null) instance = new Vy(context);
        return instance;
    }

    public void h() {
        f.prefs.edit().clear().apply();
    }

    public static final class Prefs {
        public final SharedPreferences prefs;

        Prefs(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void b(String key) {
            prefs.edit().remove(key).apply();
        }
    }
}
