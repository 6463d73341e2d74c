// Stand-in for androidx ArchTaskExecutor (its default delegate's io executor).
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    private static final TaskExecutors INSTANCE = new TaskExecutors();
    public final Default delegate = new Default();

    public static TaskExecutors getInstance() {
        return INSTANCE;
    }

    public static final class Default {
        public final ExecutorService ioExecutor = Executors.newFixedThreadPool(4);
    }
}
