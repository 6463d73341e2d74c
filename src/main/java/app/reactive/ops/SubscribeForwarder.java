/*
 * Relays onComplete and onError unchanged to downstream. The handle from onSubscribe is stored
 * into the shared upstream reference through X3.b_2.c instead of being forwarded, so this class
 * passes no onSubscribe call to downstream.
 */
package app.reactive.ops;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeForwarder implements Q3.a_2 {

    public final AtomicReference upstream;
    public final Q3.a_2 downstream;

    public SubscribeForwarder(AtomicReference upstream, Q3.a_2 downstream) {
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable throwable) {
        downstream.onError(throwable);
    }

    @Override
    public final void onSubscribe(T3.b_2 subscription) {
        X3.b_2.c(upstream, subscription);
    }
}
