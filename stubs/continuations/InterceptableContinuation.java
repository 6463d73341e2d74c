// Stand-in for kotlin ContinuationImpl (caches its intercepted continuation).
package continuations;

import app.coroutine.CoroutineContext;
import coroutinecontext.ContinuationHandle;

public abstract class InterceptableContinuation extends BaseResumable implements StackFrame {
    public final CoroutineContext continuationContext;
    public ContinuationHandle interceptedContinuation;

    protected InterceptableContinuation(ContinuationHandle completion) {
        super(completion);
        // A null completion throws here; Kotlin's ContinuationImpl accepts it.
        continuationContext = completion.getContext();
    }

    @Override
    public CoroutineContext getContext() {
        return continuationContext;
    }

    @Override
    public StackFrame callerFrame() {
        return completion instanceof StackFrame ? (StackFrame) completion : null;
    }
}
