// Stand-in for kotlinx JobSupport: holds the state and runs completion handlers once it completes.
package jobs;

import lambdas.OneArgFunction;

import java.util.ArrayList;
import java.util.List;

public class BaseTask implements AsyncJob {
    private static final PendingState ACTIVE = new PendingState() {
    };
    private final List<OneArgFunction> handlers = new ArrayList<>();
    private Object state = ACTIVE;

    public synchronized Object getState() {
        return state;
    }

    /** Completes with a value (wrapped when it is a PendingState) or, for a FailedState, with its cause. */
    public boolean complete(Object result) {
        List<OneArgFunction> toRun;
        synchronized (this) {
            if (!(state instanceof PendingState)) return false;
            state = result instanceof PendingState ? new PendingStateBox((PendingState) result) : result;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        Object cause = result instanceof FailedState ? ((FailedState) result).cause : null;
        for (OneArgFunction h : toRun) h.onCompletion(cause);
        return true;
    }

    @Override
    public void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, OneArgFunction handler) {
        Object current;
        synchronized (this) {
            current = state;
            if (current instanceof PendingState) {
                handlers.add(handler);
                return;
            }
        }
        if (invokeImmediately) handler.onCompletion(current instanceof FailedState ? ((FailedState) current).cause : null);
    }
}
