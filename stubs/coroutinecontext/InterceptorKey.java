// Stand-in for kotlin ContinuationInterceptor.Key.
package coroutinecontext;

import app.coroutine.ContextKey;

public final class InterceptorKey implements ContextKey {
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
