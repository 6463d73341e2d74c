// Stand-in for RxJava CompletableAndThenCompletable.SourceObserver: subscribes next once source completes.
package a4;

import app.reactive.ops.SubscribeForwarder;

import java.util.concurrent.atomic.AtomicReference;

public final class f_2 extends AtomicReference<T3.b_2> implements Q3.a_2, T3.b_2 {
    public final Q3.a_2 downstream;
    public final int kind;
    public final C1.g_2 next;

    public f_2(Q3.a_2 downstream, int kind, C1.g_2 next) {
        this.downstream = downstream;
        this.kind = kind;
        this.next = next;
    }

    @Override
    public void onSubscribe(T3.b_2 d) {
        if (X3.b_2.e(this, d)) downstream.onSubscribe(this);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        next.D(new SubscribeForwarder(this, downstream));
    }

    @Override
    public void dispose() {
        X3.b_2.a(this);
    }

    @Override
    public boolean isDisposed() {
        return X3.b_2.b(get());
    }
}
