package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.wp;

/** The app-open ad's load callback: an ad that loads is shown on the activity; a failed load is logged. */
public final class AppOpenAdCallback extends wp {
    public final Activity activity;

    public AppOpenAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void A(X0.m_2 loadAdError) {
        Log.i("AppOpenAd", "No app-open ad: " + loadAdError.b);
    }

    @Override
    public void B(Object ad) {
        ((AppOpenAd) ad).show(activity);
    }
}
