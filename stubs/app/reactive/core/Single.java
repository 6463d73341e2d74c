// Stand-in for RxJava's Single.fromCallable.
package app.reactive.core;

import app.reactive.Observer;

import java.util.concurrent.Callable;

public class Single extends app.reactive.Producer {
    public final Callable callable;

    public Single(Callable callable) {
        this.callable = callable;
    }

    public void subscribe(Observer o) {
        o.onSubscribe(new app.reactive.signal.Subscription(null));
        Object v;
        try {
            // A null result goes on to onNext, whereas RxJava signals an error.
            v = callable.call();
        } catch (Throwable t) {
            o.onError(t);
            return;
        }
        o.onNext(v);
    }
}
