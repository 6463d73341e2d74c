// Stand-in for RxJava Single.fromCallable.
package operators;

import java.util.concurrent.Callable;
import reactive.SingleTask;
import reactive.TaskObserver;
import reactive.TaskScheduler;

public final class CallableTask extends ScheduledTask {
    public CallableTask(int kind, Callable callable) { super(SingleTask.fromCallable(callable), null, kind); }

    @Override
    public void subscribeActual(TaskObserver o) { source.subscribeActual(o); }

    @Override
    public ScheduledTask subscribeOn(TaskScheduler scheduler) { return new ScheduledTask(this, scheduler, 1); }
}
