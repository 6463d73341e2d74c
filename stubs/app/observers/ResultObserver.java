// Stand-in for an RxJava piece (Single / Scheduler / observer), as this app calls it.
package app.observers;

import app.data.ErrorConsumer;
import app.handlers.ContextHandler;
import reactive.TaskObserver;

/** Hands a single result to a consumer, or its error to an error consumer. */
public final class ResultObserver implements TaskObserver {
    public final ContextHandler consumer;
    public final ErrorConsumer error;

    public ResultObserver(ContextHandler consumer, ErrorConsumer error) {
        this.consumer = consumer;
        this.error = error;
    }

    @Override
    public void onSuccess(Object value) { consumer.accept(value); }

    @Override
    public void onError(Throwable t) {
        try {
            error.accept(t);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
