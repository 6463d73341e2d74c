// Stand-in for RxJava's SingleMap.
package operators;

import functions.ValueMapper;
import reactive.SingleTask;
import reactive.TaskObserver;

public class MappedTask extends SingleTask {
    public final SingleTask source;
    public final int kind;
    public final ValueMapper mapper;

    public MappedTask(SingleTask source, int kind, ValueMapper mapper) {
        this.source = source;
        this.kind = kind;
        this.mapper = mapper;
    }

    public void subscribeActual(TaskObserver o) {
        source.subscribeActual(new TaskObserver() {
            public void onSuccess(Object value) {
                Object v;
                try {
                    v = mapper.apply(value);
                } catch (Throwable t) {
                    o.onError(t);
                    return;
                }
                // A null from the mapper is passed on, whereas RxJava's SingleMap signals
                // NullPointerException instead.
                o.onSuccess(v);
            }

            public void onError(Throwable e) {
                o.onError(e);
            }
        });
    }
}
