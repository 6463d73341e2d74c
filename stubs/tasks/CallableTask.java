// Stand-in for RxJava Single.fromCallable(..).subscribeOn(..).observeOn(..).subscribe(onSuccess, onError).
package tasks;

import functions.ValueConsumer;
import reactive.TaskScheduler;

import java.util.concurrent.Callable;

public final class CallableTask {
    final Callable callable;
    TaskScheduler runOn;
    TaskScheduler deliverOn;

    public CallableTask(Callable callable) {
        this.callable = callable;
    }

    public CallableTask runOn(TaskScheduler scheduler) {
        runOn = scheduler;
        return this;
    }

    public CallableTask deliverOn(TaskScheduler scheduler) {
        deliverOn = scheduler;
        return this;
    }

    /** Calls on runOn and hands the value (or the failure) to the consumers on deliverOn. */
    public void subscribeWith(ValueConsumer onSuccess, ValueConsumer onError) {
        runOn.execute(() -> {
            try {
                Object value = callable.call();
                // A null result goes to onSuccess here, while RxJava's fromCallable sends a
                // NullPointerException to onError.
                deliverOn.execute(() -> onSuccess.accept(value));
            } catch (Exception e) {
                deliverOn.execute(() -> onError.accept(e));
            }
        });
    }
}
