// Stand-in for RxJava's operators: mode 0 and 1 map with fn, 2 observeOn(fn), 3 subscribeOn(fn).
package app.reactive.core;

import app.reactive.Observer;
import app.reactive.Producer;
import app.reactive.Scheduler;
import app.reactive.signal.Subscription;

public class Flowable extends Producer {
    public final Producer source;
    public final Object fn;
    public final int mode;

    public Flowable(Producer source, Object fn, int mode) {
        this.source = source;
        this.fn = fn;
        this.mode = mode;
    }

    public void subscribe(Observer o) {
        // RxJava's subscribeOn calls onSubscribe at once on the subscribing thread; here it comes
        // later, from the scheduler.
        if (mode == 3) {
            ((Scheduler) fn).execute(() -> source.subscribe(o));
            return;
        }
        source.subscribe(new Observer() {
            public void onSubscribe(Subscription s) {
                o.onSubscribe(s);
            }

            public void onNext(Object value) {
                if (mode == 2) {
                    ((Scheduler) fn).execute(() -> o.onNext(value));
                    return;
                }
                Object v;
                try {
                    v = ((functions.ValueMapper) fn).apply(value);
                } catch (Throwable t) {
                    o.onError(t);
                    return;
                }
                o.onNext(v);
            }

            public void onError(Throwable e) {
                if (mode == 2) ((Scheduler) fn).execute(() -> o.onError(e));
                else o.onError(e);
            }
        });
    }
}
