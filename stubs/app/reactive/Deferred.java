// Stand-in for an RxJava piece (Single / Scheduler / observer), as this app calls it.
package app.reactive;

import app.data.ErrorConsumer;
import app.handlers.ContextHandler;
import app.observers.ResultObserver;
import java.util.concurrent.Callable;
import reactive.SingleTask;
import reactive.TaskObserver;

/** A single deferred value (Rx Single role): computed when subscribed. */
public class Deferred extends SingleTask {
    public final Callable callable;

    public Deferred(Callable callable) { this.callable = callable; }

    @Override
    public void subscribeActual(TaskObserver o) { SingleTask.fromCallable(callable).subscribeActual(o); }

    public final void subscribe(TaskObserver o) { subscribeActual(o); }

    /**
     * Unlike RxJava's two-consumer subscribe, which returns a Disposable, this gives the caller
     * nothing to cancel with.
     */
    public final void subscribe(ContextHandler onSuccess, ErrorConsumer onError) { subscribeActual(new ResultObserver(onSuccess, onError)); }

    public final Deferred runOn(WorkScheduler scheduler) {
        Deferred up = this;
        return new Deferred(null) {
            @Override
            public void subscribeActual(TaskObserver o) { scheduler.execute(() -> up.subscribeActual(o)); }
        };
    }

    public final Deferred deliverOn(WorkScheduler scheduler) {
        Deferred up = this;
        return new Deferred(null) {
            @Override
            public void subscribeActual(TaskObserver o) { up.subscribeActual(new app.dispatch.ScheduledObserver(o, scheduler)); }
        };
    }
}
