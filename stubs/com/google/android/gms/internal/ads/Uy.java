// Stand-in for the ads SDK identifier store (idless mode): clear() drops the stored id, d(true) turns idless mode on.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class Uy {
    private static Uy instance;
    public final SharedPreferences prefs;

    private Uy(Context context) {
        prefs = context.getSharedPreferences("admob_identifier", Context.MODE_PRIVATE);
    }

    public static synchronized Uy f(Context context) {
        if (instance == null) instance = new Uy(context);
        return instance;
    }

    public void g() {
        prefs.edit().remove("identifier").apply();
    }

    public void d(boolean idless) {
        prefs.edit().putBoolean("idless", idless).apply();
    }
}
