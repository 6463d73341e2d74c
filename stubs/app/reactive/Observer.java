// Stand-in for RxJava's Observer.
package app.reactive;

public interface Observer {
    void onSubscribe(app.reactive.signal.Subscription s);

    void onNext(Object value);

    void onError(Throwable e);
}
