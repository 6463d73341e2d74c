// Stand-in for RxJava SequentialDisposable (no-arg) and RunnableDisposable (runs its action once on dispose).
package T3;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 extends AtomicReference<Object> implements b_2 {
    public final Runnable action;

    public c_2() {
        action = null;
    }

    public c_2(Runnable action) {
        this.action = action;
    }

    @Override
    public void dispose() {
        Object old = getAndSet(X3.b_2.DISPOSED);
        if (old == X3.b_2.DISPOSED) return;
        if (old instanceof b_2) ((b_2) old).dispose();
        if (action != null) action.run();
    }

    @Override
    public boolean isDisposed() {
        return get() == X3.b_2.DISPOSED;
    }
}
