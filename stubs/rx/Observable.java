// Stand-in for RxJava's Observable (the members this app calls).
package rx;

import functions.ValueConsumer;
import functions.ValueMapper;
import observers.ConsumerObserver;

import java.util.concurrent.CountDownLatch;

public abstract class Observable {
    protected abstract void subscribeActual(ConsumerObserver o);

    public final void subscribe(ConsumerObserver o) {
        subscribeActual(o);
    }

    public final ConsumerObserver subscribe(ValueConsumer onNext, ValueConsumer onError) {
        ConsumerObserver o = new ConsumerObserver(onNext, onError);
        subscribeActual(o);
        return o;
    }

    /** Delivers each item and error on the scheduler. */
    public Observable observeOn(app.reactive.Scheduler scheduler) {
        Observable src = this;
        return new Observable() {
            protected void subscribeActual(ConsumerObserver o) {
                ConsumerObserver up = new ConsumerObserver(v -> scheduler.execute(() -> o.onNext(v)),
                        e -> scheduler.execute(() -> o.onError((Throwable) e)));
                o.setCancel(up::dispose);
                src.subscribeActual(up);
            }
        };
    }

    /** Items are pushed to the observer one by one as they come, so none wait in a buffer. */
    public Observable bufferSize(int size) {
        return this;
    }

    public Observable compose(ValueMapper transformer) {
        return (Observable) transformer.apply(this);
    }

    /** Waits for the first item. */
    public Object blockingFirst() {
        Object[] box = new Object[2];
        CountDownLatch latch = new CountDownLatch(1);
        ConsumerObserver o = new ConsumerObserver(v -> { if (latch.getCount() > 0) { box[0] = v; latch.countDown(); } },
                e -> { box[1] = e; latch.countDown(); });
        subscribeActual(o);
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            o.dispose();
        }
        if (box[1] != null) throw new RuntimeException((Throwable) box[1]);
        return box[0];
    }
}
