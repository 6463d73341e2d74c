// Stand-in for RxJava ObservableMap (mode 5) / ObservableDoOnEach (mode 4) over a source or a plain value.
package operators;

import app.search.SearchResultPipeline;
import observers.ObserverSource;
import observers.ResultObserver;
import rxfunctions.RxFunction;

public final class OperatorSource implements ObserverSource {
    public final Object source;
    public final int mode;
    public final Object callback;

    public OperatorSource(Object source, int mode, Object callback) {
        this.source = source;
        this.mode = mode;
        this.callback = callback;
    }

    public void subscribe(ResultObserver downstream) {
        ResultObserver up = mode == 4 ? new SearchResultPipeline(this, downstream, 4)
                : new SearchResultPipeline(downstream, (RxFunction) callback);
        if (source instanceof OperatorSource) {
            ((OperatorSource) source).subscribe(up);
            return;
        }
        // A source that is not an OperatorSource is emitted as a single item followed by
        // completion, with a no-op disposable. RxJava's map and doOnEach operators always
        // subscribe to an upstream ObservableSource instead.
        up.onSubscribe(() -> { });
        up.onNext(source);
        up.onComplete();
    }
}
