/*
 * Wraps an ad load in a Runnable. The constructor stores the context, ad unit id, request and
 * callback, and fixes adFormat at 1. run passes these, with the request's internalRequest, to a
 * new D6 and calls its a(). An IllegalStateException from that call goes to Xc.a(context).d under
 * the label "AppOpenAd.load" instead of leaving run; other exceptions still propagate.
 */
package app.ads;

import adrequests.AdLoadRequest;

import android.content.Context;

import com.google.android.gms.internal.ads.D6;
import com.google.android.gms.internal.ads.Xc;
import com.google.android.gms.internal.ads.wp;

public final class AppOpenAdLoader implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdLoadRequest request;
    public final int adFormat;
    public final wp callback;

    public AppOpenAdLoader(Context context, String adUnitId, AdLoadRequest request, wp callback) {
        this.adFormat = 1;
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        int adFormat = this.adFormat;
        String adUnitId = this.adUnitId;
        AdLoadRequest request = this.request;
        wp callback = this.callback;
        try {
            new D6(context, adUnitId, request.internalRequest, adFormat, callback).a();
        } catch (IllegalStateException e) {
            Xc.a(context).d("AppOpenAd.load", e);
        }
    }
}
