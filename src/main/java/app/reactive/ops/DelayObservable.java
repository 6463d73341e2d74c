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
        DelayedEmitter emitter = new DelayedEmitter(0, observer);
        // The observer receives the emitter before the task is scheduled, so it can dispose first.
        // The scheduler's handle is then passed with it to X3.b_2.c, and running the emitter
        // completes the observer after the delay in unit.
        observer.onSubscribe(emitter);
        X3.b_2.c(emitter, scheduler.c(emitter, delay, unit));
    }
}
