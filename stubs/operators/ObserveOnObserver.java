// Stand-in for RxJava's SingleObserveOn observer: delivers on the given scheduler.
package operators;

import reactive.TaskObserver;
import reactive.TaskScheduler;

public final class ObserveOnObserver implements TaskObserver {
    public final TaskObserver downstream;
    public final TaskScheduler scheduler;

    public ObserveOnObserver(TaskObserver downstream, TaskScheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    public void onSuccess(Object value) {
        scheduler.execute(() -> downstream.onSuccess(value));
    }

    public void onError(Throwable e) {
        scheduler.execute(() -> downstream.onError(e));
    }
}
