// Stand-in for kotlinx CoroutineExceptionHandlerImpl's list of platform handlers.
package dispatch;

import handlers.PlatformExceptionHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExceptionHandlers {
    public static final List<PlatformExceptionHandler> handlers = new CopyOnWriteArrayList<>();
}
