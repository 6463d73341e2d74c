// Stand-in for RxJava's ObservableSubscribeOn: subscribes to the source on the scheduler.
package operators;

import observers.ConsumerObserver;

public final class SubscribeOn extends rx.Observable {
    final rx.Observable source;
    final app.reactive.Scheduler scheduler;

    public SubscribeOn(rx.Observable source, app.reactive.Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    protected void subscribeActual(ConsumerObserver o) {
        scheduler.execute(() -> source.subscribe(o));
    }
}
