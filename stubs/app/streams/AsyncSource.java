// Stand-in for RxJava's Single under another name: the app's reactive.SingleTask with subscribeOn / subscribe.
package app.streams;

import reactive.SingleTask;
import reactive.TaskObserver;

public abstract class AsyncSource extends SingleTask {
    public AsyncSource scheduleOn(TaskScheduler scheduler) {
        AsyncSource source = this;
        return new AsyncSource() {
            @Override
            public void subscribeActual(TaskObserver observer) {
                scheduler.execute(() -> source.subscribeActual(observer));
            }
        };
    }

    public void subscribe(TaskObserver observer) {
        subscribeActual(observer);
    }
}
