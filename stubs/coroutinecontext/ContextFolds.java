// Stand-in for kotlin stdlib: the fold lambda of CoroutineContext.plus.
package coroutinecontext;

import app.coroutine.ContextElement;
import app.coroutine.CoroutineContext;
import app.coroutine.EmptyContext;
import functions.TwoArgFunction;

public final class ContextFolds {
    public static final TwoArgFunction combine = (acc, e) -> {
        ContextElement element = (ContextElement) e;
        CoroutineContext removed = ((CoroutineContext) acc).minusKey(element.getKey());
        if (removed == EmptyContext.INSTANCE) return element;
        ContextElement interceptor = removed.get(InterceptorKey.INSTANCE);
        if (interceptor == null) return new CombinedContext(removed, element);
        CoroutineContext left = removed.minusKey(InterceptorKey.INSTANCE);
        return left == EmptyContext.INSTANCE ? new CombinedContext(element, interceptor)
                : new CombinedContext(new CombinedContext(left, element), interceptor);
    };
}
