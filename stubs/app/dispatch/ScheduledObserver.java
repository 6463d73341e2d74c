// Stand-in for an RxJava piece (Single / Scheduler / observer), as this app calls it.
package app.dispatch;

import app.reactive.WorkScheduler;
import reactive.TaskObserver;

/** Delivers a single result on a scheduler (observeOn role). */
public final class ScheduledObserver implements TaskObserver {
    public final TaskObserver downstream;
    public final WorkScheduler scheduler;

    public ScheduledObserver(TaskObserver downstream, WorkScheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSuccess(Object value) { scheduler.execute(() -> downstream.onSuccess(value)); }

    @Override
    public void onError(Throwable error) { scheduler.execute(() -> downstream.onError(error)); }
}
