/*
 * Sits between source and downstream. run subscribes it to source, onSubscribe stores the upstream
 * handle through X3.b_2.e, and onComplete and onError pass straight to downstream. dispose clears
 * the stored handle via X3.b_2.a and also disposes resource, which ComposedObservable links to the
 * handle from its o_2.
 */
package app.reactive.ops;

import java.util.concurrent.atomic.AtomicReference;

public final class ForwardingDisposable extends AtomicReference<T3.b_2> implements Q3.a_2, T3.b_2, Runnable {

    public final Q3.a_2 downstream;
    public final C1.g_2 source;
    public final T3.c_2 resource;

    public ForwardingDisposable(C1.g_2 source, Q3.a_2 downstream) {
        this.downstream = downstream;
        this.source = source;
        resource = new T3.c_2();
    }

    @Override
    public final void dispose() {
        X3.b_2.a(this);
        resource.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return X3.b_2.b(get());
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable exception) {
        downstream.onError(exception);
    }

    @Override
    public final void onSubscribe(T3.b_2 d) {
        X3.b_2.e(this, d);
    }

    @Override
    public final void run() {
        source.D(this);
    }
}
