// Stand-in for RxJava's Observable (the base the app's stream classes share).
package app.reactive;

import app.reactive.core.Flowable;
import app.reactive.signal.Subscription;

import functions.ValueConsumer;

public abstract class Producer {
    public abstract void subscribe(Observer observer);

    public Producer observeOn(Scheduler scheduler) {
        return new Flowable(this, scheduler, 2);
    }

    public Flowable subscribeOn(Scheduler scheduler) {
        return new Flowable(this, scheduler, 3);
    }

    public Producer compose(app.functional.Function0Impl transformer) {
        return transformer.apply(this);
    }

    /** Subscribes with the two consumers; the returned subscription stops delivery. */
    public Subscription subscribe(ValueConsumer onNext, ValueConsumer onError) {
        Subscription sub = new Subscription(null);
        subscribe(new Observer() {
            // The upstream subscription is dropped, so disposing the returned one only mutes
            // delivery, whereas RxJava also disposes upstream.
            public void onSubscribe(Subscription s) {
            }

            public void onNext(Object value) {
                if (!sub.disposed) onNext.accept(value);
            }

            public void onError(Throwable e) {
                if (!sub.disposed) onError.accept(e);
            }
        });
        return sub;
    }
}
