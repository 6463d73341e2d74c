// Stand-in for RxJava Scheduler: scheduleDirect on top of execute (each app scheduler supplies execute); delays use one timer thread.
package Q3;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class o_2 implements Executor {
    static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "RxTimer");
        t.setDaemon(true);
        return t;
    });

    @Override
    public abstract void execute(Runnable run);

    /** scheduleDirect */
    public T3.b_2 b(Runnable run) {
        return c(run, 0L, TimeUnit.NANOSECONDS);
    }

    /** scheduleDirect with a delay; a disposed task does not run. */
    public T3.b_2 c(Runnable run, long delay, TimeUnit unit) {
        T3.c_2 handle = new T3.c_2();
        Runnable task = () -> {
            if (!handle.isDisposed()) run.run();
        };
        if (delay <= 0L) {
            execute(task);
        } else {
            ScheduledFuture<?> timer = TIMER.schedule(() -> execute(task), delay, unit);
            X3.b_2.c(handle, new T3.b_2() {
                @Override
                public void dispose() {
                    timer.cancel(false);
                }

                @Override
                public boolean isDisposed() {
                    return timer.isCancelled();
                }
            });
        }
        return handle;
    }
}
