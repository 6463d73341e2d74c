/*
 * Acts both as a disposable handle and as a Runnable whose behaviour depends on kind. Kind 0, used
 * by DelayObservable, completes payload as a Q3.a_2 when run. Other kinds emit 0L and then
 * complete payload as a j_2, but only if not yet disposed. The AtomicReference value is the T3.b_2
 * that dispose and isDisposed inspect through X3.b_2.
 */
package app.reactive.ops;

import Q3.j_2;

import java.util.concurrent.atomic.AtomicReference;

public final class DelayedEmitter extends AtomicReference<T3.b_2> implements T3.b_2, Runnable {

    public final Object payload;
    public final int kind;

    public DelayedEmitter(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0: {
                X3.b_2.a(this);
                break;
            }
            default: {
                X3.b_2.a(this);
                break;
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        switch (kind) {
            case 0: {
                // Kind 0 asks X3.b_2.b about the stored value; other kinds compare it directly
                // with X3.b_2.DISPOSED.
                return X3.b_2.b(get());
            }
            default: {
                return get() == X3.b_2.DISPOSED;
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 completes without checking isDisposed.
            case 0: {
                ((Q3.a_2) payload).onComplete();
                return;
            }
            default: {
                if (!isDisposed()) {
                    j_2 observer = (j_2) payload;
                    observer.onNext(0L);
                    // The stored handle is replaced with X3.c_2.INSTANCE after onNext and before
                    // onComplete.
                    lazySet(X3.c_2.INSTANCE);
                    observer.onComplete();
                }
            }
        }
    }
}
