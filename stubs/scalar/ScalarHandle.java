// Stand-in for RxJava ObservableScalarXMap.ScalarDisposable: emits one value then completes.
package scalar;

import observable.SourceObserver;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lacks the queue-fusion methods of RxJava's ScalarDisposable; only run and disposal are kept.
 */
public final class ScalarHandle extends AtomicInteger implements T3.b_2, Runnable {
    public final SourceObserver observer;
    public final Object value;

    public ScalarHandle(SourceObserver observer, Object value) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        if (compareAndSet(0, 2)) {
            observer.onNext(value);
            if (get() == 2) {
                lazySet(3);
                observer.onComplete();
            }
        }
    }

    @Override
    public void dispose() {
        set(3);
    }

    @Override
    public boolean isDisposed() {
        return get() == 3;
    }
}
