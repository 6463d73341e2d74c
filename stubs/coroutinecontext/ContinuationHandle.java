// Stand-in for kotlin Continuation.
package coroutinecontext;

import app.coroutine.CoroutineContext;

public interface ContinuationHandle {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
