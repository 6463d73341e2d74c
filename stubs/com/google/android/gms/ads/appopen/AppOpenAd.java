// Stand-in for Google Mobile Ads AppOpenAd: load runs the SDK's loader (app.ads.AppOpenAdLoader) on a
// background thread; its request is answered with no fill, so no ad is ever shown.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, adrequests.AdLoadRequest request, com.google.android.gms.internal.ads.wp callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new app.ads.AppOpenAdLoader(context, adUnitId, request, callback));
    }

    public abstract void show(Activity activity);
}
