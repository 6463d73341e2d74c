// Stand-in for the Google Mobile Ads app-open ad loader: no network, reports no fill.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class D6 {
    public final wp callback;

    public D6(Context context, String adUnitId, X0.f_2 request, int format, wp callback) {
        this.callback = callback;
    }

    public void a() { i1.b_2.noFill(callback); }
}
