// Stand-in for kotlinx ThreadContextKt. The app has no thread-context elements (count 0).
package dispatch;

import app.coroutine.CoroutineContext;

public final class ThreadContexts {
    public static final Object NO_THREAD_ELEMENTS = new Object();

    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return NO_THREAD_ELEMENTS;
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
    }
}
