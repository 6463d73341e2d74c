// Stand-in for the gms ads logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Te {
    public static void b(String msg) { Log.d("Ads", msg); }

    public static void g(String msg) { Log.w("Ads", msg); }

    public static void c(String msg, Throwable t) { Log.e("Ads", msg, t); }

    public static void e(String msg, Throwable t) { Log.e("Ads", msg, t); }
}
