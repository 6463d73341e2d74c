// Stand-in for Google Mobile Ads AdLoadCallback: A = failed to load, B = loaded.
package i1;

import android.os.Handler;
import android.os.Looper;

public abstract class b_2 {
    public abstract void A(X0.m_2 loadAdError);

    public abstract void B(Object ad);

    /** No network here: every load reports "no fill" (code 3) on the main thread. */
    public static void noFill(b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.A(new X0.m_2(3, "No fill.")));
    }
}
