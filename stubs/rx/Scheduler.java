// Stand-in for RxJava's Scheduler: runs work on a scheduled executor.
package rx;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class Scheduler extends reactive.TaskScheduler {
    public final ScheduledExecutorService executor;

    public Scheduler(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    /** A pool of n daemon threads. */
    public static ScheduledExecutorService pool(int n) {
        return Executors.newScheduledThreadPool(n, r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public void execute(Runnable r) {
        executor.execute(r);
    }
}
