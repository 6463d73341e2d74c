// Stand-in for the Google Mobile Ads services holder; its error reporter is the one Xc.
package adsservices;

import com.google.android.gms.internal.ads.Xc;

public final class AdsServices {
    public static final AdsServices instance = new AdsServices();
    public final Xc errorReporter = Xc.INSTANCE;
}
