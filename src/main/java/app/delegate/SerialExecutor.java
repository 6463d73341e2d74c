/*
 * Runs tasks one after another on top of a SwitchingExecutor. execute queues a wrapped task and
 * starts it only when none is active. Each wrapper calls scheduleNext when it ends, which hands
 * the next queued task to the delegate.
 */
package app.delegate;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Executor that ensures that each task is executed serially, using the
 * provided {@link Executor}.
 */
public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final Object lock = new Object();
    public final ArrayDeque tasks = new ArrayDeque();

    public Runnable active;

    public SerialExecutor(SwitchingExecutor delegate) {
        this.delegate = delegate;
    }

    /**
     * When the queue is empty, active becomes null, so the next execute starts its task at once.
     */
    public final void scheduleNext() {
        synchronized (this.lock) {
            this.active = (Runnable) this.tasks.poll();
            if (this.active != null) {
                this.delegate.execute(this.active);
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (this.lock) {
            // Wrapping with kind 0 makes the task call scheduleNext when it finishes, even if it
            // throws.
            this.tasks.add(new DispatchRunnable(this, 0, command));
            if (this.active == null) {
                this.scheduleNext();
            }
        }
    }
}
