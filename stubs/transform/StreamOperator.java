// Stand-in for RxJava ObservableMap: maps each item of its source.
package transform;

public final class StreamOperator extends reactive.Stream {
    public final reactive.Stream source;
    public final functions.Mapper mapper;
    public final Object extra;

    public StreamOperator(reactive.Stream source, functions.Mapper mapper, Object extra) {
        this.source = source;
        this.mapper = mapper;
        this.extra = extra;
    }

    @Override
    public void subscribe(final emission.Emitter observer) {
        source.subscribe(new emission.Emitter() {
            public void onNext(Object value) {
                Object mapped;
                // Unlike RxJava, a failing mapper doesn't dispose the source or stop later items,
                // and null results pass on.
                try {
                    mapped = mapper.apply(value);
                } catch (Throwable t) {
                    observer.onError(t);
                    return;
                }
                observer.onNext(mapped);
            }
            public void onError(Throwable error) { observer.onError(error); }
            public void onComplete() { observer.onComplete(); }
            public void setDisposable(disposables.ActionDisposable d) { observer.setDisposable(d); }
        });
    }
}
