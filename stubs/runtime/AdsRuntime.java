// Stand-in for the Google Mobile Ads runtime holder (its exception reporter).
package runtime;

import com.google.android.gms.internal.ads.Xc;

public final class AdsRuntime {
    public static final AdsRuntime INSTANCE = new AdsRuntime();
    public final Xc exceptionReporter = Xc.INSTANCE;
}
