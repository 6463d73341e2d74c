// Stand-in for RxJava Observable.fromCallable: emits the task's result.
package sources;

import java.util.concurrent.Callable;

public final class CallableSource {
    public final int kind;
    public final Callable task;

    public CallableSource(int kind, Callable task) {
        this.kind = kind;
        this.task = task;
    }

    public reactive.Stream toStream() {
        return new reactive.Stream() {
            public void subscribe(emission.Emitter observer) {
                Object value;
                try {
                    value = task.call();
                } catch (Throwable t) {
                    observer.onError(t);
                    return;
                }
                // Null results are emitted; RxJava's fromCallable signals a NullPointerException
                // instead.
                observer.onNext(value);
                observer.onComplete();
            }
        };
    }
}
