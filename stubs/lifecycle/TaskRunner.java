// Stand-in for the Play services measurement task runner: tasks run in order on one worker thread;
// service is the bound measurement service (none without Play services).
package lifecycle;

import app.artwork.RemoteService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    public RemoteService service;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "measurement");
        t.setDaemon(true);
        return t;
    });

    public void enqueue(EventTask task) { executor.execute(task); }
}
