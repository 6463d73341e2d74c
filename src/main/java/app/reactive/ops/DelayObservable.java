package app.reactive.ops;

import Q3.o_2;

import java.util.concurrent.TimeUnit;

public final class DelayObservable extends C1.g_2 {

    public final long delay;
    public final TimeUnit unit;
    public final o_2 scheduler;

    public DelayObservable(long delay, TimeUnit unit, o_2 scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void E(Q3.a_2 observer) {
        DelayedEmitter d = new DelayedEmitter(0, observer);
        // The observer receives d before the task is scheduled, so it can dispose first. The
        // scheduler's handle is then passed with d to X3.b_2.c, and running d completes the
        // observer after the delay in unit.
        observer.onSubscribe(d);
        TimeUnit unit = this.unit;
        T3.b_2 delayScheduling = scheduler.c(d, delay, unit);
        X3.b_2.c(d, delayScheduling);
    }
}
