// Stand-in for RxJava's Single (the members this app calls).
package reactive;

import java.util.concurrent.Callable;

public abstract class SingleTask {
    public abstract void subscribeActual(TaskObserver observer);

    public SingleTask subscribeOn(TaskScheduler scheduler) {
        SingleTask src = this;
        return new SingleTask() {
            public void subscribeActual(TaskObserver o) {
                scheduler.execute(() -> src.subscribeActual(o));
            }
        };
    }

    public static SingleTask fromCallable(Callable callable) {
        return new SingleTask() {
            public void subscribeActual(TaskObserver o) {
                Object v;
                try {
                    v = callable.call();
                } catch (Throwable t) {
                    o.onError(t);
                    return;
                }
                // A null result reaches onSuccess here, whereas RxJava's fromCallable signals a
                // NullPointerException instead.
                o.onSuccess(v);
            }
        };
    }

    /** Runs a, then b, and hands both values to the combiner. */
    public static SingleTask zip(functions.ValueMapper combiner, SingleTask a, SingleTask b) {
        return new SingleTask() {
            public void subscribeActual(TaskObserver o) {
                // RxJava's zip subscribes to both sources at once rather than waiting for a's
                // value before starting b.
                a.subscribeActual(new TaskObserver() {
                    public void onSuccess(Object va) {
                        b.subscribeActual(new TaskObserver() {
                            public void onSuccess(Object vb) {
                                Object v;
                                try {
                                    v = combiner.apply(new Object[]{va, vb});
                                } catch (Throwable t) {
                                    o.onError(t);
                                    return;
                                }
                                o.onSuccess(v);
                            }

                            public void onError(Throwable e) {
                                o.onError(e);
                            }
                        });
                    }

                    public void onError(Throwable e) {
                        o.onError(e);
                    }
                });
            }
        };
    }
}
