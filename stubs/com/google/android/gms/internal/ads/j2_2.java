// Stand-in for RateThisApp.Config: a days, b launches, c-f title / message / positive / negative string ids (0 = default).
package com.google.android.gms.internal.ads;

public final class j2_2 {
    public int a, b, c, d, e, f;
}
