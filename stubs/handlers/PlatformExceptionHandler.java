// Stand-in for kotlinx CoroutineExceptionHandler.
package handlers;

import app.coroutine.CoroutineContext;

public interface PlatformExceptionHandler {
    void handleException(CoroutineContext context, Throwable exception);
}
