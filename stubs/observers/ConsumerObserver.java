// Stand-in for RxJava's LambdaObserver: hands items and errors to two consumers until disposed.
package observers;

import functions.ValueConsumer;

public class ConsumerObserver implements disposables.Subscription {
    final ValueConsumer onNext;
    final ValueConsumer onError;
    volatile boolean disposed;
    Runnable cancel;

    public ConsumerObserver(ValueConsumer onNext, ValueConsumer onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    public void onNext(Object value) {
        if (!disposed) onNext.accept(value);
    }

    public void onError(Throwable e) {
        if (!disposed) onError.accept(e);
    }

    /** What dispose stops upstream (a timer, a receiver); runs at once if already disposed. */
    public void setCancel(Runnable r) {
        synchronized (this) {
            if (!disposed) {
                cancel = r;
                return;
            }
        }
        r.run();
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        Runnable c;
        synchronized (this) {
            disposed = true;
            c = cancel;
            cancel = null;
        }
        if (c != null) c.run();
    }
}
