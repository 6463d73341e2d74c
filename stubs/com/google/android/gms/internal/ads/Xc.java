// Stand-in for the Google Mobile Ads exception reporter: logs locally, sends nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class Xc {
    public static final Xc INSTANCE = new Xc();

    public static Xc a(Context context) { return INSTANCE; }

    public void d(String where, Throwable error) { Log.w("Ads", where, error); }

    public void report(String where, Throwable error) { d(where, error); }

    public void h(String where, Throwable error) { d(where, error); }
}
