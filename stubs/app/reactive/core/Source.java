// Stand-in for RxJava's doOnLifecycle: tells onSubscribe of the subscription and runs onDispose when it is disposed.
package app.reactive.core;

import app.reactive.Observer;
import app.reactive.signal.Subscription;

public class Source extends app.reactive.Producer {
    public final Flowable flow;
    public final app.data.Mapper onSubscribe;
    public final Runnable onDispose;

    public Source(Flowable flow, app.data.Mapper onSubscribe, Runnable onDispose) {
        this.flow = flow;
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    public void subscribe(Observer o) {
        Subscription s = new Subscription(onDispose);
        onSubscribe.apply(s);
        o.onSubscribe(s);
        flow.subscribe(o);
    }
}
