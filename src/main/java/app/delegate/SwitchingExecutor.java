package app.delegate;

import executor.TaskExecutors;

import java.util.concurrent.Executor;

/**
 * Executor whose behaviour depends on the mode: 0 runs each task on a new thread,
 * 2 hands it to the shared task executor, and any other value runs it directly
 * on the calling thread.
 */
public final class SwitchingExecutor implements Executor {
    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                // Starts a new thread for every task, with no reuse.
                new Thread(command).start();
                break;
            case 2:
                TaskExecutors.getInstance().delegate.ioExecutor.execute(command);
                break;
            default:
                // Runs synchronously, so the caller blocks until the task returns.
                command.run();
        }
    }
}
