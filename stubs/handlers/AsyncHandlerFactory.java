// Stand-in for androidx HandlerCompat.createAsync (API 28+).
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlerFactory {
    public static Handler create(Looper looper) { return Handler.createAsync(looper); }
}
