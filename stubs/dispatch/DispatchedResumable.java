// Stand-in for kotlinx DispatchedContinuation: resumes the continuation through its dispatcher.
package dispatch;

import app.coroutine.CoroutineContext;
import continuations.InterceptableContinuation;
import coroutinecontext.ContinuationHandle;
import coroutines.Dispatcher;

public final class DispatchedResumable implements ContinuationHandle {
    public final Dispatcher dispatcher;
    public final ContinuationHandle continuation;
    public final Object countOrElement = 0;

    public DispatchedResumable(Dispatcher dispatcher, InterceptableContinuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // This always dispatches, where kotlinx first asks isDispatchNeeded and otherwise resumes
        // in place.
        dispatcher.dispatch(getContext(), () -> continuation.resumeWith(result));
    }
}
