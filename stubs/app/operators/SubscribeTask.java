// Stand-in for RxJava's SingleObserveOn observer: hands the result to the observer on the scheduler.
package app.operators;

import app.streams.TaskScheduler;

import reactive.TaskObserver;

public final class SubscribeTask implements TaskObserver {
    public final TaskObserver observer;
    public final TaskScheduler scheduler;

    public SubscribeTask(TaskObserver observer, TaskScheduler scheduler) {
        this.observer = observer;
        this.scheduler = scheduler;
    }

    @Override
    public void onSuccess(Object value) {
        scheduler.execute(() -> observer.onSuccess(value));
    }

    @Override
    public void onError(Throwable e) {
        scheduler.execute(() -> observer.onError(e));
    }
}
