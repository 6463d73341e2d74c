// Stand-in for androidx ResourcesCompat.FontCallback.
package callback;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class ResourceCallback {
    public ResourceCallback() {
    }

    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontRetrievalFailed(int reason);

    public void onTypefaceLoaded(Typeface typeface) { onFontRetrieved(typeface); }

    /**
     * This always posts on the main looper, whereas androidx posts to a handler passed in when
     * there is one.
     */
    public final void notifyFailure(final int reason) {
        new Handler(Looper.getMainLooper()).post(() -> onFontRetrievalFailed(reason));
    }

    public final void notifyRetrieved(final Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(() -> onTypefaceLoaded(typeface));
    }
}
