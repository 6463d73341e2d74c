// Stand-in for kotlinx CoroutineDispatcher.
package coroutines;

import app.coroutine.ContextKey;
import app.coroutine.CoroutineContext;
import coroutinecontext.Interceptor;
import coroutinecontext.InterceptorKey;

public abstract class Dispatcher implements Interceptor {
    public abstract void dispatch(CoroutineContext context, Runnable block);

    @Override
    public ContextKey getKey() {
        return InterceptorKey.INSTANCE;
    }
}
