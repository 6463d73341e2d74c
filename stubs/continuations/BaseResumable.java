// Stand-in for kotlin BaseContinuationImpl: resumeWith runs invokeSuspend and passes the result on.
package continuations;

import app.coroutine.CoroutineContext;
import coroutinecontext.ContinuationHandle;
import functions.TwoArgFunction;
import results.Failure;

public abstract class BaseResumable implements ContinuationHandle, TwoArgFunction {
    public static final Object SUSPENDED = new Object();
    public final ContinuationHandle completion;

    protected BaseResumable(ContinuationHandle completion) {
        this.completion = completion;
    }

    protected abstract Object invokeSuspend(Object result);

    public ContinuationHandle create(Object value, ContinuationHandle completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        return ((BaseResumable) create(receiver, (ContinuationHandle) completion)).invokeSuspend(null);
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == SUSPENDED) return;
        } catch (Throwable t) {
            outcome = new Failure(t);
        }
        // Resumes the caller by a nested call, where Kotlin's BaseContinuationImpl loops up the
        // chain and releases the intercepted continuation.
        completion.resumeWith(outcome);
    }
}
