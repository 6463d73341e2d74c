// Stand-in for Google Mobile Ads MobileAds: initialize records the call; no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static boolean initialized;

    /** initialize(context, listener). */
    public static void a(Context context, c1.c_2 listener) { initialized = true; }
}
