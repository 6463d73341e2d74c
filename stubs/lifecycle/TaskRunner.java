// Stand-in for the Play services measurement task runner: tasks run in order on one worker thread;
// service is the bound measurement service (none without Play services).
package lifecycle;

import app.artwork.RemoteService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    public static TaskRunner instance;
    public RemoteService service;
    public android.app.Application application;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "measurement");
        t.setDaemon(true);
        return t;
    });

    public void enqueue(EventTask task) { executor.execute(task); }

    /** The application's runner; made once, with its ActivityLifecycleForwarder registered on the application. */
    public static TaskRunner start(android.app.Application application) {
        if (instance == null || instance.application != application) {
            instance = new TaskRunner();
            instance.application = application;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder(instance));
        }
        return instance;
    }
}
