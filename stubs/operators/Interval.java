// Stand-in for RxJava's interval parameters (initial delay, period, unit, scheduler).
package operators;

import java.util.concurrent.TimeUnit;

public final class Interval {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final rx.Scheduler scheduler;

    public Interval(long initialDelay, long period, TimeUnit unit, rx.Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }
}
