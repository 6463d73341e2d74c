// Stand-in for kotlinx DispatchedTask (the state accessors MediaUtils.dispatchResume reads).
package coroutines;

import results.Failure;

public abstract class ResumableTask {
    public abstract Object takeState();

    public Throwable getExceptionalResult(Object state) {
        return state instanceof Failure ? ((Failure) state).exception : null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }
}
