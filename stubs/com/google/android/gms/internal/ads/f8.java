// Stand-in for the Google Mobile Ads flag keys (f8) with their default values.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class f8 {
    public static final a8 C8 = new a8(Boolean.FALSE);
    public static final a8 D8 = new a8(3);
    public static final a8 V9 = new a8(Boolean.FALSE);
    public static final a8 K9 = new a8(Boolean.FALSE);
    public static final a8 I0 = new a8(300000L);
    public static final a8 s5 = new a8(Boolean.FALSE);
    public static final a8 B2 = new a8(Boolean.FALSE);
    public static final a8 C2 = new a8(Boolean.FALSE);

    /** Flags come from Play services; without them the defaults above stay in force. */
    public static void a(Context context) {
        context.getClass();
    }
}
