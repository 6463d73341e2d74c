// Stand-in for RxJava Single.subscribeOn (mode 1) / observeOn (other modes).
package operators;

import functions.ValueConsumer;
import observers.CallbackObserver;
import reactive.SingleTask;
import reactive.TaskObserver;
import reactive.TaskScheduler;

public class ScheduledTask extends SingleTask {
    public final SingleTask source;
    public final TaskScheduler scheduler;
    public final int mode;

    public ScheduledTask(SingleTask source, TaskScheduler scheduler, int mode) {
        this.source = source;
        this.scheduler = scheduler;
        this.mode = mode;
    }

    @Override
    public void subscribeActual(TaskObserver o) {
        if (mode == 1) {
            scheduler.execute(() -> source.subscribeActual(o));
            return;
        }
        source.subscribeActual(new TaskObserver() {
            public void onSuccess(Object v) { scheduler.execute(() -> o.onSuccess(v)); }
            public void onError(Throwable t) { scheduler.execute(() -> o.onError(t)); }
        });
    }

    public CallbackObserver subscribe(ValueConsumer consumer, ValueConsumer error) {
        // No null checks here, whereas RxJava's Single.subscribe throws NullPointerException for a
        // null consumer.
        CallbackObserver observer = new CallbackObserver(consumer, error);
        subscribeActual(observer);
        return observer;
    }
}
