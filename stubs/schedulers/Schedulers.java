// Stand-in for RxJava's Schedulers: io and computation thread pools.
package schedulers;

import rx.Scheduler;

public final class Schedulers {
    public static final Scheduler io = new Scheduler(Scheduler.pool(4));
    public static final Scheduler computation = new Scheduler(Scheduler.pool(2));
}
