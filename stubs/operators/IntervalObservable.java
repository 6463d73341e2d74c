// Stand-in for RxJava's ObservableInterval: emits 0, 1, 2... every period until disposed.
package operators;

import observers.ConsumerObserver;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

public final class IntervalObservable extends rx.Observable {
    final Interval interval;

    public IntervalObservable(Interval interval) {
        this.interval = interval;
    }

    protected void subscribeActual(ConsumerObserver o) {
        AtomicLong count = new AtomicLong();
        ScheduledFuture<?> f = interval.scheduler.executor.scheduleAtFixedRate(() -> o.onNext(count.getAndIncrement()),
                interval.initialDelay, interval.period, interval.unit);
        o.setCancel(() -> f.cancel(false));
    }
}
