// Stand-in for RxJava's Observable.just (kind 0): emits its value once.
package app.reactive.core;

import app.reactive.Observer;

public class Observable extends app.reactive.Producer {
    public final int kind;
    public final Object value;

    public Observable(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public void subscribe(Observer o) {
        o.onSubscribe(new app.reactive.signal.Subscription(null));
        o.onNext(value);
    }
}
