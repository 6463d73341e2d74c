// Stand-in for Glide 3 Util.assertMainThread.
package threading;

import android.os.Looper;

public final class ThreadChecks {
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
