// Stand-in for Google Mobile Ads InterstitialAd: loads report no fill, so none is ever shown.
package i1;

import android.app.Activity;
import android.content.Context;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, X0.g_2 request, b_2 callback) {
        b_2.noFill(callback);
    }

    public abstract void b(Activity activity);
}
