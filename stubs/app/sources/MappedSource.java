// Stand-in for an RxJava piece (Single / Scheduler / observer), as this app calls it.
package app.sources;

import app.reactive.Deferred;
import app.steps.SongStep;
import reactive.TaskObserver;

/** Maps the value of a source (Single.map role). */
public final class MappedSource extends Deferred {
    public final Deferred source;
    public final SongStep mapper;
    public final int kind;

    public MappedSource(Deferred source, SongStep mapper, int kind) {
        super(null);
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public void subscribeActual(TaskObserver o) {
        source.subscribeActual(new TaskObserver() {
            public void onSuccess(Object v) {
                Object r;
                try {
                    r = mapper.apply(v);
                } catch (Throwable t) {
                    o.onError(t);
                    return;
                }
                o.onSuccess(r);
            }
            public void onError(Throwable t) { o.onError(t); }
        });
    }
}
