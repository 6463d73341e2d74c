// Stand-in for kotlin ContinuationInterceptor (its key is InterceptorKey.INSTANCE).
package coroutinecontext;

import app.coroutine.ContextElement;

public interface Interceptor extends ContextElement {
}
