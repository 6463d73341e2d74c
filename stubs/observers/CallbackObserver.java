// Stand-in for RxJava's ConsumerSingleObserver.
package observers;

import functions.ValueConsumer;

public class CallbackObserver implements reactive.TaskObserver, disposables.Subscription, disposables.DisposableHandle {
    public final ValueConsumer onSuccess;
    public final ValueConsumer onError;
    public volatile boolean disposed;

    public CallbackObserver(ValueConsumer onSuccess, ValueConsumer onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public void onSuccess(Object value) {
        // Consumer exceptions propagate here, whereas RxJava catches them and reports them to
        // RxJavaPlugins.
        if (!disposed) onSuccess.accept(value);
    }

    public void onError(Throwable e) {
        if (!disposed) onError.accept(e);
    }

    public void dispose() {
        disposed = true;
    }
}
